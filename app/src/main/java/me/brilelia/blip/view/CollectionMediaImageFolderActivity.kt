/*
 * Shows the device image folders handed over by the launching screen in a vertical list, with the
 * folder at the incoming position named in the header, and returns the user's choice as an
 * activity result. Tapping a folder returns type "change" with its position, while the write icon
 * returns type "write". The close icon and the header finish without setting a result. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy, so an
 * ActivityFinishEvent posted while it is alive also closes it.
 */
package me.brilelia.blip.view

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import me.brilelia.blip.adapter.FolderUriAdapter
import me.brilelia.blip.databinding.ActivityCollectionMediaImageFolderBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.listener.FolderClickListener
import me.brilelia.blip.model.DeviceFolderUri
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.view.base.BaseActivityV2
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionMediaImageFolderActivity :
    BaseActivityV2<ActivityCollectionMediaImageFolderBinding>({ ActivityCollectionMediaImageFolderBinding.inflate(it) }),
    FolderClickListener {

    private lateinit var folderList: ArrayList<DeviceFolderUri>
    private lateinit var folderAdapter: FolderUriAdapter
    // Index into folderList taken from the intent; it falls back to 0 when the extra is absent.
    private var folderPosition = 0

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start() {
        onData()
        onClick()
    }


    private fun onData() {
        // API 33 and up use the typed getParcelableArrayListExtra overload, older versions the
        // untyped one; a missing extra becomes an empty list.
        folderList =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableArrayListExtra(
                "folderList",
                DeviceFolderUri::class.java
            ) ?: arrayListOf()
            else intent.getParcelableArrayListExtra("folderList") ?: arrayListOf()
        folderPosition = intent.getIntExtra("folderPosition", 0)

        // Requires folderPosition to be a valid index into folderList; for example, an empty list
        // from a missing extra makes this lookup throw.
        binding.tvHeader.text = folderList[folderPosition].folder

        folderAdapter = FolderUriAdapter().apply {
            list = folderList
            listener = this@CollectionMediaImageFolderActivity
        }

        binding.rvFolder.apply {
            adapter = folderAdapter
            // fixed size
            setHasFixedSize(true)

            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // The offset is 0 only while the list is at its top, so the divider under the
                    // header appears once the user scrolls down.
                    val scrollY = recyclerView.computeVerticalScrollOffset()

                    binding.vHeaderLine.visibility =
                        if (scrollY > 0) View.VISIBLE else View.INVISIBLE
                }
            })

        }

    }

    private fun onClick() {

        binding.ivClose.setOnClickListener {
            finish()
        }

        binding.clHeader.setOnClickListener {
            finish()
        }

        binding.ivWrite.setOnClickListener {
            val intent = Intent()
            intent.putExtra("type", "write")
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }


    // The clicked adapter index is returned as folderPosition, the same key the caller used to
    // send the current folder.
    override fun folderItemClick(position: Int) {
        val intent = Intent()
        intent.putExtra("type", "change")
        intent.putExtra("folderPosition", position)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    // MAIN thread mode lets finish() run on the UI thread whatever thread posted the event.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event: ActivityFinishEvent) {
        Dlog.e("event: $event")
        finish()
    }
}
