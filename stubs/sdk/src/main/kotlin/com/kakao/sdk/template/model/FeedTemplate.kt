/* Stand-in for the Kakao SDK (com.kakao.sdk), which the registry does not serve. Kakao's servers cannot be
   reached here: a login answers that no Kakao account signed in, and a share or upload records nothing. */
package com.kakao.sdk.template.model

data class Link(
    val webUrl: String? = null,
    val mobileWebUrl: String? = null,
    val androidExecutionParams: Map<String, String>? = null,
    val iosExecutionParams: Map<String, String>? = null
)

data class Content(
    val title: String? = null,
    val imageUrl: String? = null,
    val link: Link,
    val description: String? = null,
    val imageWidth: Int? = null,
    val imageHeight: Int? = null
)

data class Button(val title: String, val link: Link)

data class FeedTemplate(val content: Content, val buttons: List<Button>? = null)
