/*
 * Collects a phone number and a dialing-country choice, asks VerificationPresenter to send a
 * verification code, and on success opens the code-entry screen. A JSON nation list is parsed on
 * an IO coroutine, and setInit then runs on the main thread to choose the default country from the
 * SIM. Because of this, setUi first shows the empty default currentModel, and its label is
 * replaced once setInit runs. An SMS Retriever receiver is registered in onViewCreated and
 * unregistered in onDestroy. On success, a bundle of the number, digits-only country code,
 * remaining count and the pass-through request arguments goes to the next screen, either through
 * the nav graph or a fragment transaction depending on the host activity.
 */
package me.brilelia.blip.view

import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.telephony.TelephonyManager
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.material.card.MaterialCardView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import me.brilelia.blip.R
import me.brilelia.blip.databinding.FragmentPhoneVerificationBinding
import me.brilelia.blip.dialog.DmVerificationNationDialogFragment
import me.brilelia.blip.model.AppleLoginReq
import me.brilelia.blip.model.ArtistUnitsData
import me.brilelia.blip.model.Chat.VerificationNationModel
import me.brilelia.blip.model.LoginReq
import me.brilelia.blip.model.RegitReq
import me.brilelia.blip.presenter.chat.VerificationPresenter
import me.brilelia.blip.util.setFirebaseAnalyticsSingleString
import me.brilelia.blip.util.setOnBlockClick
import me.brilelia.blip.view.base.BaseFragmentV2
import me.brilelia.blip.view.chat.ChatPhoneVerificationActivity
import me.brilelia.blip.view.chat.SmsListener
import me.brilelia.blip.view.chat.VerificationSmsBroadReceiver

class PhoneVerificationFragment : BaseFragmentV2<FragmentPhoneVerificationBinding>(FragmentPhoneVerificationBinding::inflate) {
    /**
     * Set to true by every edit of the number field.
     */
    private var isGetVerifyNumber = false
    lateinit var timer: CountDownTimer
    /**
     * Lazy, so the presenter is built from mContext only when the button is first pressed.
     */
    private val presenter by lazy { VerificationPresenter(mContext) }

    /**
     * Replaced wholesale by parseJson; the nation dialog receives this same list reference when it
     * is opened.
     */
    var nationList = ArrayList<VerificationNationModel>()
    /**
     * A blank model until setInit or the nation dialog replaces it; its code is reduced to digits
     * before being sent.
     */
    var currentModel = VerificationNationModel()

    private val smsBroadcastReceiver by lazy { VerificationSmsBroadReceiver() }
    /**
     * False when there are no arguments or the key is absent; when true, the progress header is
     * shown.
     */
    private val isAirBridge by lazy { arguments?.getBoolean("isAirBridge", false) ?: false }
    /**
     * The arguments guard returns null before requireArguments could throw. On API 33+ the typed
     * getParcelable is used; older versions use the untyped call with a safe cast, so a wrong type
     * also yields null. Here it is only forwarded to the next screen.
     */
    private val regitModel: RegitReq? by lazy {
        arguments?:return@lazy null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("regitModel",RegitReq::class.java)
        } else {
            requireArguments().getParcelable("regitModel") as? RegitReq
        }
    }
    /**
     * Same lookup as regitModel under key "unitArtist"; only forwarded to the next screen.
     */
    private val unitArtist: ArtistUnitsData? by lazy {
        arguments ?: return@lazy null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("unitArtist", ArtistUnitsData::class.java)
        } else {
            requireArguments().getParcelable("unitArtist") as? ArtistUnitsData
        }
    }
    /**
     * When present it selects the signup title and supplies providerUserId to the request;
     * otherwise an empty string is sent.
     */
    private val loginReq: LoginReq? by lazy {
        arguments ?: return@lazy null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("loginReq", LoginReq::class.java)
        } else {
            requireArguments().getParcelable("loginReq") as? LoginReq
        }
    }
    /**
     * When present it selects the signup title and supplies identityToken to the request;
     * otherwise an empty string is sent.
     */
    private val appleReq: AppleLoginReq? by lazy {
        arguments ?: return@lazy null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable("appleReq", AppleLoginReq::class.java)
        } else {
            requireArguments().getParcelable("appleReq") as? AppleLoginReq
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns immediately and the parsing finishes later, so the calls below see the default
        // currentModel.
        parseJson(mContext)

        setUi()
        smsInit()
        setObserve()
        setFirebaseAnalyticsSingleString("PAGE_phone_verification","","")

    }

    private fun smsInit(){
        //sms broadreceiver
        smsBroadcastReceiver.setListener(object : SmsListener {
            override fun success(code: String) {
            }

        })
        // The retrieved-SMS broadcast is sent by Play services from outside the app, so the
        // receiver is registered as exported.
        ContextCompat.registerReceiver(
                mContext,
                smsBroadcastReceiver,
                IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION),ContextCompat.RECEIVER_EXPORTED
        )

        //sms retriever
        val client = SmsRetriever.getClient(mContext) //sms 받기 시작
        // Starts a time-limited listen for a matching incoming SMS, which is delivered to the
        // receiver registered above.
        val task = client.startSmsRetriever()
        task.apply {
            addOnSuccessListener { // 성공
            }
            addOnFailureListener { //실패
            }
        }
    }

    /**
     * Posts to the UI thread so it can be called from any presenter callback; it colors the card
     * stroke with newBlipRad and shows the message.
     */
    fun setErrorCardView(cardView: MaterialCardView, textView: TextView, message: String){
        requireActivity().runOnUiThread {
            cardView.setStrokeColor(requireActivity().getColor(R.color.newBlipRad))
            textView.text = message
        }

    }

    override fun onDestroy() {
        // The receiver is unregistered from the same context it was registered with.
        mContext.unregisterReceiver(smsBroadcastReceiver)
        super.onDestroy()
    }

    /**
     * Chooses the default nation from the SIM. For example, simCountryIso "kr" becomes "KR" and
     * matches an entry whose isoTwo or isoThree equals it. With no match or a null ISO, the first
     * entry is used. first() throws when the list is empty, so this needs a non-empty parsed list.
     */
    fun setInit() {
        //sim based nation init
        val tm = requireActivity().getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val countryIso = tm.simCountryIso?.uppercase()

        val model =
                nationList.firstOrNull { it.isoTwo == countryIso || it.isoThree == countryIso }

        currentModel = model ?: nationList.first()
        binding.tvLocal.text = currentModel.mainText

    }

    private fun setUi() {
        binding.apply {
            // The signup title is used when either loginReq or appleReq was passed in.
            tvPhoneTitle.text =
                    getString(if (loginReq == null && appleReq == null) R.string.phone_verification_title else R.string.signup_phone_verification_title)
            pgLay.root.visibility =
                    if (isAirBridge == true) View.VISIBLE else View.GONE
            pgLay.root.visibility =
                if (isAirBridge == false) View.GONE else View.VISIBLE
            // For that flow, steps 1–3 of the progress header are marked selected and steps 4–5
            // are hidden.
            if (isAirBridge == true) {
                pgLay.apply {
                    pgCl1.isSelected = true
                    pgCl2.isSelected = true
                    pgCl3.isSelected = true
                    pgCl4.visibility = View.GONE
                    pgCl5.visibility = View.GONE
                }
            }

            tvLocal.text = currentModel.mainText
            cvLocalNumber.setOnClickListener {
                // The dialog callback stores the chosen nation and refreshes the label; the chosen
                // model's code is then used on the next button press.
                DmVerificationNationDialogFragment({ model : VerificationNationModel ->
                    currentModel = model
                    binding?.let {
                        it.tvLocal.text = currentModel.mainText}
                }).apply {
                    nationList = this@PhoneVerificationFragment.nationList
                }.show(requireActivity().supportFragmentManager, "verification")
            }

            etNumber.requestFocus()
            cvPhoneNumber.setStrokeColor(requireActivity().getColor(R.color.newBlipBlack))
            etNumber.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                // Any edit resets the button label to the get-code text and enables the button
                // only when the field is non-empty.
                override fun afterTextChanged(p0: Editable?) {
                    isGetVerifyNumber = true
                    binding.btDone.text = getString(R.string.phone_verification_button_getcode)
                    if (p0.toString().isNotEmpty())
                        binding.btDone.isEnabled = true
                    else
                        binding.btDone.isEnabled = false
                }

            })
            btDone.setOnBlockClick {
                setFirebaseAnalyticsSingleString("VerificationButtonPressed","action","getCode")
                // Keeps only the digits of the nation code, e.g. "+82" becomes "82" and "+1-684"
                // becomes "1684".
                val code = currentModel.code.remainNumber()
                // For Korea, a number of exactly 8 characters is rejected with a toast asking for
                // the "010" prefix. So "12341234" is refused, while "01012341234" is sent. The
                // check counts characters, not only digits.
                if (code == "82") {
                    if (binding.etNumber.text.toString().length == 8)
                        onNewToastCustom("전화번호는 '010'을 포함해 입력해주세요. \n예) 01012341234")
                    else presenter.sendVerificationCode(
                        binding.etNumber.text.toString(),
                        code,
                        loginReq?.providerUserId ?: "",
                        appleReq?.identityToken ?: "",
                        { leftCount: Int ->
                            activity?.let {
                                // Guards against the view being gone when the request returns
                                // after the user left the screen.
                                if (checkBinding()) {
                                    binding.cvPhoneNumber.setStrokeColor(requireActivity().getColor(R.color.colorGray39))
                                    binding.tvErrorPhoneNumber.text = ""
                                    // Forwards the original request models so the code screen
                                    // continues the same login or signup flow; isoNumber is the
                                    // digits-only country code.
                                    val bd = bundleOf(
                                        "leftCount" to leftCount,
                                        "phoneNumber" to binding.etNumber.text?.toString(),
                                        "isoNumber" to currentModel.code.remainNumber(),
                                        "isAirBridge" to isAirBridge,
                                        "regitModel" to regitModel,
                                        "unitArtist" to unitArtist,
                                        "loginReq" to loginReq,
                                        "appleReq" to appleReq
                                    )

                                    // Inside ChatPhoneVerificationActivity the nav graph
                                    // destination is used. Any other host adds
                                    // PhoneVerificationNumberFragment over flMain with a
                                    // back-stack entry, so Back returns here.
                                    // commitAllowingStateLoss lets the commit run even after state
                                    // was saved.
                                    if (it is ChatPhoneVerificationActivity) {
                                        findNavController().navigate(
                                            R.id.verification_code,
                                            bd
                                        )
                                    } else it.supportFragmentManager.beginTransaction().add(
                                        R.id.flMain, PhoneVerificationNumberFragment().apply {
                                            arguments = bd
                                        }, "phoneVerificationNumber"
                                    ).addToBackStack("phoneVerificationNumber")
                                        .commitAllowingStateLoss()
                                }
                            }


                        },
                        {
                            // On failure, the card turns red and the error message from the
                            // response is shown under the number field.
                            setErrorCardView(binding.cvPhoneNumber ,binding.tvErrorPhoneNumber, it.error.message)
                        }
                    )

                } else {
                    // Non-Korean codes are sent without any length check on the number.
                    presenter.sendVerificationCode(
                        binding.etNumber.text.toString(),
                        code,
                        loginReq?.providerUserId ?: "",
                        appleReq?.identityToken ?: "",
                        { leftCount: Int ->
                            activity?.let {
                                // Same success handling as the Korean branch: clear the error
                                // state, build the forwarding bundle and navigate by host type.
                                if (checkBinding()) {
                                    binding.cvPhoneNumber.setStrokeColor(requireActivity().getColor(R.color.colorGray39))
                                    binding.tvErrorPhoneNumber.text = ""
                                    val bd = bundleOf(
                                        "leftCount" to leftCount,
                                        "phoneNumber" to binding.etNumber.text?.toString(),
                                        "isoNumber" to currentModel.code.remainNumber(),
                                        "isAirBridge" to isAirBridge,
                                        "regitModel" to regitModel,
                                        "unitArtist" to unitArtist,
                                        "loginReq" to loginReq,
                                        "appleReq" to appleReq
                                    )

                                    if (it is ChatPhoneVerificationActivity) {
                                        findNavController().navigate(
                                            R.id.verification_code,
                                            bd
                                        )
                                    } else it.supportFragmentManager.beginTransaction().add(
                                        R.id.flMain, PhoneVerificationNumberFragment().apply {
                                            arguments = bd
                                        }, "phoneVerificationNumber"
                                    ).addToBackStack("phoneVerificationNumber")
                                        .commitAllowingStateLoss()
                                }
                            }


                        },
                        {
                            // Same failure display as the Korean branch.
                            setErrorCardView(binding.cvPhoneNumber ,binding.tvErrorPhoneNumber, it.error.message)
                        }
                    )
                }
            }
        }
    }


    /**
     * Reads the raw resource on an IO coroutine in a standalone scope and parses it with Gson into
     * a list of VerificationNationModel. It then switches to Main so setInit can touch views.
     */
    private fun parseJson(context: Context) {
        CoroutineScope(Dispatchers.IO).async {
            val jsonString =
                    BufferedReader(InputStreamReader(context.resources.openRawResource(R.raw.verification_nation))).use { it.readText() }
            val type = object : TypeToken<ArrayList<VerificationNationModel>>() {}.type
            // Assigns a new list instance, so a nation dialog opened before this point keeps the
            // earlier list.
            nationList = Gson().fromJson(jsonString, type)
            withContext(Dispatchers.Main) { setInit() }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setObserve() {
    }

    //helper: keeps only the digits
    fun String.remainNumber(): String = replace(Regex("[^0-9]"), "")
}
