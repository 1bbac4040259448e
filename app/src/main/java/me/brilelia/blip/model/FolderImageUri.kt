package me.brilelia.blip.model

import java.util.ArrayList

// device 내 이미지 파일들 폴더명과 이미지 리스트 정보를 가지고 있음.
data class FolderImageUri(
        var folder: String,             // 폴더 이름
        var imageList: ArrayList<DeviceImageUri> // 폴더 내의 이미지 리스트
)
