/*
 * Exposes ActivityCollectionShareBinding.inflate as a singleton function object, usable wherever a
 * (LayoutInflater) -> binding factory is expected.
 */
package me.brilelia.blip.view

import android.view.LayoutInflater
import me.brilelia.blip.databinding.ActivityCollectionShareBinding

/***
 *  ActivityCollectionShare 클래스 인스턴스를 만들기 위해 사용
 */
object CollectionShareBindingInflater : (LayoutInflater) -> ActivityCollectionShareBinding {

    override fun invoke(inflater: LayoutInflater): ActivityCollectionShareBinding =
        ActivityCollectionShareBinding.inflate(inflater)
}
