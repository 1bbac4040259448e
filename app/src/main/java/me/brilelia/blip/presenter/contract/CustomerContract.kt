/*
 * Loads FAQ entries by category or all at once, and loads the category list itself. FAQ entry
 * results carry Paging, and later pages come through faqLoadMore with a url.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.FaqCategory
import me.brilelia.blip.model.FaqData
import me.brilelia.blip.model.Paging
import me.brilelia.blip.view.base.BaseContract

interface CustomerContract {
    interface Presenter : BaseContract.Presenter {
        fun faq(categoryId: Int)
        fun faqAll()
        fun faqCategory()
        /**
         * One load-more call serves both faq and faqAll. faqLoadMoreNext therefore does not say
         * which listing the page belongs to.
         */
        fun faqLoadMore(url: String)
    }

    interface View : BaseContract.View {
        fun faqNext(dataList: ArrayList<FaqData>, paging: Paging)
        fun faqAllNext(dataList: ArrayList<FaqData>, paging: Paging)
        fun faqCategoryNext(dataList: ArrayList<FaqCategory>)
        fun faqLoadMoreNext(dataList: ArrayList<FaqData>, paging: Paging)
    }
}
