/*
 * Exposes ActivityCollectionWriteBinding.inflate as a singleton function object, usable wherever a
 * (LayoutInflater) -> binding factory is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityCollectionWriteBinding

/***
 *  ActivityCollectionWrite 클래스 인스턴스를 만들기 위해 사용
 */
object CollectionWriteBindingInflater : (LayoutInflater) -> ActivityCollectionWriteBinding {

    override fun invoke(inflater: LayoutInflater): ActivityCollectionWriteBinding =
        ActivityCollectionWriteBinding.inflate(inflater)
}
