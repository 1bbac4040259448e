package me.brilelia.blip.view.base

import me.brilelia.blip.model.ErrorData
import me.brilelia.blip.model.ErrorType

/**
 * Screens implement View and presenters implement Presenter.
 */
class BaseContract {

    interface View {
        /**
         * 화면 최초 로딩 (Loading or Not found)
         */
        fun start()

        /**
         * API 요청 화면 로딩
         */
        fun loading(isShow: Boolean)

        /**
         * 서버 통신 오류 (일시적인 서버 오류에 의한 화면 로딩 실패시)
         * ** 데이터 로딩 에러시  nullCheck 후 필요한 뷰만 처리
         */
        fun error(data: ErrorData, type: ErrorType)

        /**
         * 시스템 상의 오류 (예외 상황에 발생 (nullpointer 등))
         */
        fun crash()

        fun delay()
    }

    interface Presenter {
        /**
         * Clears the presenter's held disposables.
         */
        fun disposablesClear()
    }

}
