/*
 * Backs a screen for writing topic posts by calling remote services. It loads unit members and
 * talk types, uploads an image in three separate calls (request an upload, send the bytes to a
 * URL, then patch the file), creates or edits talk and chat entries, and loads a notice. Every
 * request subscribes on the IO scheduler and delivers its result to a matching view callback on
 * the Android main thread. Every subscription is held in one CompositeDisposable that
 * disposablesClear empties, and view must be assigned before any callback runs.
 */
package me.brilelia.blip.presenter

import android.content.Context
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import me.brilelia.blip.model.ErrorType
import me.brilelia.blip.model.TopicChatWriteReq
import me.brilelia.blip.model.TopicTalkWriteReq
import me.brilelia.blip.model.UploadMediaImageReq
import me.brilelia.blip.model.UploadPatchReq
import me.brilelia.blip.network.MainService
import me.brilelia.blip.presenter.contract.TopicTalkWriteContract
import me.brilelia.blip.util.getError
import okhttp3.RequestBody

class TopicTalkWritePresenter (val context: Context) : TopicTalkWriteContract.Presenter {

    /**
     * Each service is built from the context on first use only, so creating the presenter makes no
     * network objects. The four factory methods give four separate instances.
     */
    private val repository by lazy { MainService.Factory.create(context) }
    private val repositoryImage by lazy { MainService.Factory.createImage(context) }
    private val repositoryTopicResult by lazy { MainService.Factory.createTopicResult(context) }
    private val repositoryNotice by lazy { MainService.Factory.createNotice(context) }
    /**
     * Reading this before assignment throws UninitializedPropertyAccessException. Most methods
     * read it only inside their callbacks, but notice reads it as soon as it is called.
     */
    lateinit var view : TopicTalkWriteContract.View
    private val disposables by lazy { CompositeDisposable() }

    /**
     * clear disposes the pending requests, so their view callbacks never fire, but it keeps the
     * container usable, so methods called afterwards still add and run their requests.
     */
    override fun disposablesClear() {
        disposables.clear()
    }

    override fun members(unitId: Int) {

        // On success, only the response's data field reaches the view. Failures go to getError
        // with the shared context.
        disposables.add(
                repository.getMembers(unitId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.membersNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )

    }

    /**
     * Any failure is turned into an empty list, so the view gets the same callback on success and
     * on failure and cannot tell an error from an empty result.
     */
    override fun topicTalkType() {

        disposables.add(
                repository.getTopicTalkType()
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.topicTalkTypeNext(it.data) }
                                ,{ view.topicTalkTypeNext(arrayListOf())}

                        )
        )
    }

    /**
     * First upload step. The response data is passed to the view, which needs it to make the later
     * uploadFile and uploadPatch calls.
     */
    override fun uploadImageRequest(req: UploadMediaImageReq) {
        disposables.add(
                repositoryImage.postUploadImageRequest(req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.uploadImageRequestNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    /**
     * The content type, target URL and body go to the service unchanged. Success reports nothing
     * back except the bare uploadFileNext call.
     */
    override fun uploadFile(contentType : String, url : String,resBody: RequestBody) {
        disposables.add(
                repository.putUploadFileBinary(contentType,url,resBody)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                {  view.uploadFileNext() }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    /**
     * Sends a patch request for the given file id with a fixed value in its body.
     */
    override fun uploadPatch(fileId: String) {
        disposables.add(
                repositoryImage.patchUploadFile(fileId, UploadPatchReq("1"))
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.uploadPatchNext() }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    /**
     * Creating a talk entry, creating a chat entry and editing either kind all report through
     * writeNext. The view therefore handles new and changed entries the same way.
     */
    override fun write( unitId: Int, req: TopicTalkWriteReq) {

        disposables.add(
                repositoryTopicResult.postTopicTalk(unitId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.writeNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    override fun writeChat(unitId: Int, req: TopicChatWriteReq) {
        disposables.add(
                repositoryTopicResult.postTopicChat(unitId,req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.writeNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    /**
     * Same as write, but the request also names the existing topicId to replace.
     */
    override fun modify(unitId: Int, topicId: Long, req: TopicTalkWriteReq) {
        disposables.add(
                repositoryTopicResult.putTopicTalk(unitId, topicId, req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.writeNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    override fun modifyChat(unitId: Int, topicId: Long, req: TopicChatWriteReq) {
        disposables.add(
                repositoryTopicResult.putTopicChat(unitId,topicId,req)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.writeNext(it.data) }
                                ,{ error -> getError(view,error ,context = context) }

                        )
        )
    }

    /**
     * The loading state is switched on at once, before the request is sent.
     */
    override fun notice(noticeId: Long) {
        view.loading(true)
        // Unlike the other methods, errors here pass ErrorType("content") to getError instead of
        // relying on its default.
        disposables.add(
                repositoryNotice.getNotice(noticeId)
                        .subscribeOn(Schedulers.io())
                        .map { it }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                { view.noticeNext(it.data) },
                                { error -> getError(view,error , ErrorType("content") ,context) }
                        )
        )
    }

}
