/*
 * Shows a single selected fan log item's cover image and an editable title, lets the user swap the
 * image through a picker screen, and submits the id, title, stored unit id and current image to
 * the injected presenter. The intent's "selectItem" FanLogData seeds croupImage in setUi, and the
 * picker result later overwrites it. The write button reads croupImage when tapped. The
 * presenter's addHighlightLiveData signal hides the loading state, shows a toast and closes with
 * RESULT_OK.
 */
package me.brilelia.blip.view

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.orhanobut.hawk.Hawk
import me.brilelia.blip.R
import me.brilelia.blip.databinding.ActivityFanlogFixedWriteBinding
import me.brilelia.blip.model.FanLogData
import me.brilelia.blip.model.FanLogMetadata
import me.brilelia.blip.model.Image
import me.brilelia.blip.presenter.FanlogFixedSelectPresenter
import me.brilelia.blip.util.loadImageSizeWidthList
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.permissionStorage
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2
import org.koin.android.ext.android.inject

class FanlogFixedWriteActivity : BaseActivityV2<ActivityFanlogFixedWriteBinding>(ActivityFanlogFixedWriteBinding::inflate)  {

    private val viewModel by inject<FanlogFixedSelectPresenter>()

    /**
     * Read from Hawk once, on first access, defaulting to 0 when nothing is stored under "unitId".
     */
    private val unitId by lazy {
        Hawk.get<Int>("unitId", 0)
    }

    /**
     * Image sent on submit: starts as the item's cover image (or null when it has none) and is
     * replaced by any image the picker returns.
     */
    var croupImage: Image? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setUi()

        // Any emission is treated as success: loading is hidden, a toast is shown and RESULT_OK
        // tells the caller to refresh before this screen closes.
        viewModel.addHighlightLiveData.observe(this) {
            onHideLoading()
            onNewToastCustom(getString(R.string.fanlog_highlight_create_toast))
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    private fun setUi() {

        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra; older versions cast
        // and fall back to null if the extra is not a FanLogData.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("selectItem", FanLogData::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("selectItem") as? FanLogData
        }

        if (data != null) {
            data.images?.takeIf { it.isNotEmpty() }?.let { _ ->
                val metaData = GsonBuilder().create().fromJson(data.metadata, FanLogMetadata::class.java)

                // The cover index is used only when it is positive and within the list. For
                // example, coverImageIndex 2 with 3 images picks index 2, while coverImageIndex 3
                // with 3 images falls back to 0, as do a null metadata or an index of 0.
                val index = if (metaData != null && metaData.coverImageIndex > 0) {
                    if ((data.images?.size ?: 0) > metaData.coverImageIndex)
                        metaData.coverImageIndex
                    else 0
                } else 0


                data.images?.get(index)?.let {

                    croupImage = it

                     binding.ivMain.loadImageSizeWidthList(it, thumb150(), thumb150(), 320)
                }
            }
        }


        binding.ivBack.setOnClickListener {
            finish()
        }

         binding.cvImage.setOnClickListener {
             // The permission checked depends on the OS version: READ_MEDIA_IMAGES on 13+,
             // READ_EXTERNAL_STORAGE on 10–12, and WRITE_EXTERNAL_STORAGE below 10.
             val permission = when {
                 Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> Manifest.permission.READ_MEDIA_IMAGES
                 Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Manifest.permission.READ_EXTERNAL_STORAGE
                 else -> Manifest.permission.WRITE_EXTERNAL_STORAGE
             }
             if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                 val intent = Intent(this, PermissionActivity::class.java)
                 profileModifyPermission.launch(intent)

             } else {
                 val intent = Intent(this, CollectionCoverImageActivity::class.java)
                 intent.putExtra("isRoundCrop", true)
                 resultActivity.launch(intent)
             }
        }

         binding.tvWrite.setOnClickListener {
            onShowLoading(this)

            val image = croupImage


            // Falls back to 0L when the screen was opened without a readable "selectItem" extra.
            val id = data?.id ?: 0L

            val title =  binding.tvTitle.text.toString()

            viewModel.asyncFileUpdate(id, title = title, unitId = unitId, image = image, context = this)

        }


         binding.tvTitle.addTextChangedListener(object: TextWatcher {
             override fun afterTextChanged(s: Editable?) {

                 // Submitting is possible only while the title is non-empty, and the button colour
                 // mirrors that state.
                 val isEnable = s.toString().isNotEmpty()
                 val colorId = (if (isEnable) R.color.newBlipRad else R.color.colorGray39).run { getColor(this) }

                  binding.tvWrite.setTextColor(colorId)
                  binding.tvWrite.isEnabled = isEnable

             }

             override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
             override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
         })


    }



    /**
     * Both launchers are registered as property initializers, so registration happens before the
     * activity starts, as the Activity Result API requires.
     */
    private val profileModifyPermission =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {

            if (it.resultCode == Activity.RESULT_OK) {
                // A successful return from PermissionActivity only triggers the permission
                // request, and the picker is opened on a later tap.
                permissionStorage(this, 19001)
            }
        }

    private val resultActivity =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()) {

            // A cancelled pick or a missing "selectImage" extra leaves the current image and
            // croupImage unchanged.
            if (it.resultCode == Activity.RESULT_OK) {

                val image = it.data?.let { resultData ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        resultData.getParcelableExtra("selectImage", Image::class.java)
                    } else {
                        resultData.getParcelableExtra<Parcelable>("selectImage") as? Image
                    }
                }
                if (image != null) {
                    croupImage = image
                    binding.ivMain.loadUri(image.imageUri)
                }

            }
        }





}
