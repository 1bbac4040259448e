/*
 * Fetches event quiz data with or without a date, and artist names from a url.
 */
package me.brilelia.blip.presenter.contract

import java.util.ArrayList

import me.brilelia.blip.model.ArtistNamesData
import me.brilelia.blip.model.EventScheduleQuizData
import me.brilelia.blip.view.base.BaseContract

interface EventScheduleContract {
    interface Presenter : BaseContract.Presenter {
        fun eventQuiz(date: String)
        /**
         * Overloads eventQuiz(date). Both forms report through the single eventQuizNext callback.
         */
        fun eventQuiz()
        /**
         * The whole endpoint is given as a url, and the results arrive as an ArrayList of
         * ArtistNamesData.
         */
        fun artistNames(url: String)
    }

    interface View : BaseContract.View {
        fun eventQuizNext(data: EventScheduleQuizData)
        fun artistNamesNext(dataList: ArrayList<ArtistNamesData>)
    }
}
