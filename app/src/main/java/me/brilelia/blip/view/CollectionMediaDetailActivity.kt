/*
 * Shows one Media item received under the "uploadMediaData" extra and lets the user edit its
 * description. onCreate registers with the default EventBus, then start fills the views in onData
 * before wiring listeners in onClick. Type "I" shows only the image, while other types add the
 * video panel and a source line. The write button returns the edited Media and its position as
 * RESULT_OK, and an ActivityFinishEvent closes the screen.
 */
package me.brilelia.blip.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.text.HtmlCompat

import me.brilelia.blip.databinding.ActivityCollectionMediaDetailBinding
import me.brilelia.blip.eventbus.ActivityFinishEvent
import me.brilelia.blip.model.Media
import me.brilelia.blip.util.Dlog
import me.brilelia.blip.util.loadImage
import me.brilelia.blip.util.loadUri
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.util.thumb150
import me.brilelia.blip.view.base.BaseActivityV2

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CollectionMediaDetailActivity : BaseActivityV2<ActivityCollectionMediaDetailBinding>(ActivityCollectionMediaDetailBinding::inflate) {

    private var position = 0
    private lateinit var data:Media
    private var mediaImageCount = 1
    override fun onDestroy() {
        // Unregisters the subscriber paired with onCreate's register call, so the bus stops
        // delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        start()
    }

    fun start(){
        onData()
        onClick()
    }

    private fun onData(){
        // API 33 and later use the typed overload, and older versions use the deprecated reified
        // one.
        val media = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("uploadMediaData", Media::class.java)
        } else {
            intent.getParcelableExtra<Media>("uploadMediaData")
        }
        if(media!=null){
            data = media
            position = intent.getIntExtra("position",0)
            // Defaults to 3 when the extra is absent, so the length filter below applies unless
            // the caller passes 1 explicitly.
            mediaImageCount = intent.getIntExtra("mediaImageCount",3)
            if(data.mediaType=="I"){
                // A present imageUri is loaded with loadUri; otherwise the image object itself
                // goes to loadImage.
                if(data.image?.imageUri!=null){
                    binding.ivMain.loadUri(data.image?.imageUri,thumb150(),thumb150())
                }else{
                    binding.ivMain.loadImage(data.image,thumb150(),thumb150())
                }
                binding.ivVideo.visibility = View.GONE
                binding.clVideo.visibility = View.GONE
            }else{
                binding.ivMain.loadImage(data.image,thumb150(),thumb150())
                binding.ivVideo.visibility = View.VISIBLE
                binding.clVideo.visibility = View.VISIBLE
                val title = data.source?.title ?: ""
                binding.tvSource.text = HtmlCompat.fromHtml("<b>출처</b> 유튜브 - $title", HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
            binding.etDesc.setText(data.description)
            // A count of 1 leaves the field without this 500-character limit, and any other count,
            // including the default 3, applies it.
            if(mediaImageCount!=1){
                binding.etDesc.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(500))

            }

        }else{
            finish()
        }

    }

    private fun onClick(){
        binding.ivClose.setOnClickListener {
            finish()
        }
        binding.ivWrite.setOnBlockClick(onClickIvWrite)
        binding.vDesc.setOnClickListener {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(binding.etDesc, 0)
        }
        try{

            binding.etDesc.isFocusableInTouchMode = true
            binding.etDesc.requestFocus()



        }catch (e:Exception){

        }
    }
    private val onClickIvWrite = View.OnClickListener {
        // Copies the edited text into data, then returns it under the same extra keys the screen
        // was opened with.
        data.description = binding.etDesc.text.toString()
        val intent = Intent()
        intent.putExtra("uploadMediaData",data)
        intent.putExtra("position",position)
        setResult(RESULT_OK,intent)
        finish()
    }

    /**
     * MAIN delivers the event on the main thread, where finish can be called.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityFinishEvent(event : ActivityFinishEvent){
        Dlog.e("event: $event")
        finish()
    }
}
