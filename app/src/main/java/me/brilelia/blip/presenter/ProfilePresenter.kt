/*
 * Loads and updates profile data (badges, members and albums) through MainService and publishes
 * the results as LiveData for observers. Each method enqueues one asynchronous call wrapped in a
 * CommonCallBack, whose success handler writes into a private MutableLiveData with postValue,
 * which works from a background thread. Empty and failure callbacks here do nothing, so observers
 * keep their previous value when a call fails. The two setters only ever post true, as a signal
 * that the update succeeded.
 */
package me.brilelia.blip.presenter

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import me.brilelia.blip.model.Member
import me.brilelia.blip.model.ProfileAlbum
import me.brilelia.blip.model.ProfileAlbumResponse
import me.brilelia.blip.model.ProfileAlbumSendBody
import me.brilelia.blip.model.ProfileBadge
import me.brilelia.blip.model.ProfileBadgeDetailResponse
import me.brilelia.blip.model.ProfileBadgeResponse
import me.brilelia.blip.model.ProfileMemberSendBody
import me.brilelia.blip.model.ResponseData
import me.brilelia.blip.network.CommonCallBack
import me.brilelia.blip.network.MainService

class ProfilePresenter(val repository: MainService) : ViewModel() {
    /**
     * Each mutable holder stays private and is exposed as a read-only LiveData, so only this
     * presenter can publish values.
     */
    private val _albumLiveData = MutableLiveData<ArrayList<ProfileAlbum>>()
    val albumLiveData: LiveData<ArrayList<ProfileAlbum>> = _albumLiveData
    
    /**
     * This is only ever set to true, never reset, so every successful setAlbum notifies observers
     * again.
     */
    private val _setAlbumLiveData = MutableLiveData<Boolean>()
    val setAlbumLiveData: LiveData<Boolean> = _setAlbumLiveData
    
    private val _memberListLiveData = MutableLiveData<ArrayList<Member>>()
    val memberListLiveData: LiveData<ArrayList<Member>> = _memberListLiveData
    
    private val _setMemberLiveData = MutableLiveData<Boolean>()
    val setMemberLiveData: LiveData<Boolean> = _setMemberLiveData
    
    private val _badgeListLiveData = MutableLiveData<ArrayList<ProfileBadge>>()
    val badgeListLiveData: LiveData<ArrayList<ProfileBadge>> = _badgeListLiveData
    
    private val _badgeDetailLiveData = MutableLiveData<ProfileBadge>()
    val badgeDetailLiveData: LiveData<ProfileBadge> = _badgeDetailLiveData
    
    /**
     * Posts null when the response, its data or its badge field is missing, so observers must
     * accept null.
     */
    fun getBadgeDetail(unitId: Int, nameSpace: Int) {
        repository.getBadgeDetail(unitId = unitId, namespace = nameSpace).enqueue(CommonCallBack(onResponseProcess = { data: ResponseData<ProfileBadgeDetailResponse>? ->
            _badgeDetailLiveData.postValue(data?.data?.badge)
        }, onEmpty = { _: Int, _: String ->
        }, onFailure = { _: Throwable ->
        }))
    }
    
    // An empty userId loads the current user's own badges.
    fun getBadgeList(unitId: Int, userId: String = "") {
        if (userId.isNotEmpty()) {
            // Null badges are replaced with an empty list, so observers always receive a list from
            // either branch.
            repository.getOtherBadgeList(unitId = unitId, userId = userId).enqueue(CommonCallBack(onResponseProcess = { data: ResponseData<ProfileBadgeResponse>? ->
                _badgeListLiveData.postValue(data?.data?.badges ?: ArrayList())
            }, onEmpty = { _: Int, _: String ->
            }, onFailure = { _: Throwable ->
            }))
        } else {
            repository.getBadgeList(unitId = unitId).enqueue(CommonCallBack(onResponseProcess = { data: ResponseData<ProfileBadgeResponse>? ->
                _badgeListLiveData.postValue(data?.data?.badges ?: ArrayList())
            }, onEmpty = { _: Int, _: String ->
            }, onFailure = { _: Throwable ->
            }))
        }
    }
    
    /**
     * A null secondArtistId is sent as-is in the body. Unlike the read methods, no onFailure
     * handler is passed here.
     */
    fun setMember(unitId: Int, firstArtistId: Int, secondArtistId: Int? = null) {
        repository.setProfileMember(unitId, ProfileMemberSendBody(firstArtistId, secondArtistId)).enqueue(CommonCallBack(onResponseProcess = { _: ResponseData<Any>? ->
            _setMemberLiveData.postValue(true)
        }, onEmpty = { _: Int, _: String ->
        }))
    }
    
    fun getMemberList(unitId: Int) {
        // Falls back to an empty list when the response or its data is null.
        repository.getMembersCall(unitId).enqueue(CommonCallBack(onResponseProcess = { data: ResponseData<ArrayList<Member>>? ->
            _memberListLiveData.postValue(data?.data ?: ArrayList())
        }, onEmpty = { _: Int, _: String ->
        }, onFailure = { _: Throwable ->
        }))
    }
    
    fun getAlbumList(unitId: Int) {
        // Unlike the member and badge lists, a missing album list is posted as null, not as an
        // empty list.
        repository.getProfileAlbum(unitId = unitId).enqueue(CommonCallBack(onResponseProcess = { data: ResponseData<ProfileAlbumResponse>? ->
            _albumLiveData.postValue(data?.data?.albums)
        }, onEmpty = { _: Int, _: String ->
        }, onFailure = { _: Throwable ->
        }))
    }
    
    fun setAlbum(unitId: Int, stringDate: String, stringAlbum: String) {
        // Only the success handler is supplied, so an empty or failed response posts nothing.
        repository.setProfileAlbum(unitId, ProfileAlbumSendBody(stringDate, stringAlbum)).enqueue(CommonCallBack(onResponseProcess = { _: ResponseData<Any>? ->
            _setAlbumLiveData.postValue(true)
        }))
    }
}
