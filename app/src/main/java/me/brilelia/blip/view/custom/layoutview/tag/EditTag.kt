/*
 * Builds an editable tag field: a FlowLayout holds one inflated TextView per committed tag,
 * followed by a single EditText that is always kept as the last child. Text typed into the input
 * is committed as a lowercase tag when a space, comma or '#' ends it or when the IME Done action
 * fires, after the TagAddCallback approves it and duplicates are screened out. tagValueList stays
 * parallel to the tag children, so a tag's child index is also its list index, and index-based
 * removal relies on that. Backspace on an empty input first highlights the last tag and then
 * removes the highlighted tag. setTagAddCallBack must run before any typing or setTagList, because
 * the callback is read without a null check.
 */
package me.brilelia.blip.view.custom.layoutview.tag

import android.content.Context
import android.content.res.TypedArray
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnKeyListener
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.BreakIterator
import java.util.Locale
import me.brilelia.blip.R
import me.brilelia.blip.util.setTextColorResId

class EditTag : FrameLayout, View.OnClickListener, OnEditorActionListener, OnKeyListener {
    /**
     * Set to true when the input view is added; addTag reads it to decide where a new tag view
     * goes.
     */
    private var isEditableStatus = true
    private lateinit var flowLayout: FlowLayout
    lateinit var editText: EditText

    /**
     * Lowercased tag values in the same order as the tag views that precede the EditText in
     * flowLayout.
     */
    private val tagValueList = ArrayList<String>()

    private var tagViewLayoutRes = 0
    private var inputTagLayoutRes = 0

    private var deleteModeBgRes = 0
    private var defaultModeBgRes = 0

    /**
     * The tag currently shown with the delete-mode background, or null; backspace on an empty
     * input removes this tag, even if it is not the last one.
     */
    private var lastSelectTagView: TextView? = null

    /**
     * True after a first backspace has highlighted the last tag, so the next backspace deletes
     * instead of highlighting again.
     */
    private var isDelAction = false

    /**
     * lateinit with no default, so any text change, Done action or setTagList before
     * setTagAddCallBack throws UninitializedPropertyAccessException.
     */
    private lateinit var tagAddCallBack: TagAddCallback
    private var tagDeletedCallback: TagDeletedCallback? = null

    /**
     * Last input text seen within maxLength, restored when an edit pushes the text past the limit.
     */
    private var oldTextString = ""
    /**
     * Limit counted in graphemes by getGraphemeCount, not in UTF-16 chars.
     */
    private var maxLength = 20

    constructor (context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init(context, attrs)
    }


    /**
     * Reads the layout and background resources, falling back to bundled defaults when an
     * attribute is absent, then builds the child views.
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        val array: TypedArray = context.obtainStyledAttributes(attrs, R.styleable.EditTag)

        // Attributes are read by their index within the EditTag styleable
        tagViewLayoutRes =
            array.getResourceId(3, R.layout.custom_edit_tag)
        inputTagLayoutRes =
            array.getResourceId(2, R.layout.custom_edit_tag_input)

        deleteModeBgRes = array.getResourceId(
            1,
            R.drawable.background_hash_tag_text_check_on
        )
        defaultModeBgRes = array.getResourceId(
            0,
            R.drawable.border_hash_tag_text_check_off
        )
        // The TypedArray must be recycled after the last read and before the views are built.
        array.recycle()

        setupView()
    }


    /**
     * The FlowLayout wraps its content inside this FrameLayout, and the input is added to it
     * before any tag, so later inserts at childCount - 1 keep the input last.
     */
    private fun setupView() {
        flowLayout = FlowLayout(context)
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        flowLayout.layoutParams = params
        addView(flowLayout)
        addInputTagView()
    }

    private fun addInputTagView() {
        editText = createInputTag(flowLayout)
        // A non-null view tag marks the input, so onClick can tell it apart from tag views, which
        // this code leaves untagged.
        editText.tag = Object()
        editText.setOnClickListener(this)
        setupListener()
        flowLayout.addView(editText)
        isEditableStatus = true
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // Only texts within the limit are saved, so oldTextString is always the last
                // length-accepted value.
                if (getGraphemeCount(s.toString()) <= maxLength) {
                    oldTextString = s.toString()
                }

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Runs on every edit; each setText below re-enters this watcher, and the isNotEmpty
            // guard stops that recursion once the text is cleared.
            override fun afterTextChanged(s: Editable) {
                val text = editText.text.toString()
                val graphemeCount = getGraphemeCount(text)
                if (text.isNotEmpty()) {
                    // The callback sees the full raw text, separator included, on every change; a
                    // rejection clears the input.
                    if (tagAddCallBack.onTagAdd(text)) {
                        // A trailing separator is checked as one char, for example "kotlin," ends
                        // in "," and commits "kotlin".
                        val lastWord = text.substring(text.length - 1)
                        // A space, comma or '#' typed at the end commits the text as a tag
                        if ((lastWord == " ") || (lastWord == ",") || (lastWord == "#")) {
                            when {
                                // A lone separator such as " " is just cleared, so no empty tag is
                                // created.
                                text.length == 1 -> editText.setText("")
                                else -> text.substring(0, text.length - 1)
                                    .lowercase(Locale.ROOT).also {
                                        // The stripped, lowercased value is looked up in
                                        // tagValueList: -1 means new, so it is added; any other
                                        // index reports a duplicate and discards the text.
                                        when (tagValueList.indexOf(it)) {
                                            -1 -> {
                                                onEditorAddTag(it)
                                                editText.setText("")
                                            }
                                            else -> {
                                                tagAddCallBack.onTagDuplicate(it)
                                                editText.setText("")
                                            }
                                        }
                                    }
                            }
                        } else if (graphemeCount > maxLength) {
                            // Over the limit: the text reverts to the last accepted value and the
                            // cursor moves to its end; a failure is only logged to Crashlytics.
                            try {
                                editText.setText(oldTextString)
                                editText.setSelection(editText.text.length)
                            } catch (e: Exception) {
                                FirebaseCrashlytics.getInstance().log(e.message.toString())
                            }
                        }
                    } else {
                        editText.setText("")
                    }
                }
            }
        })
    }

    /**
     * Counts user-perceived characters, for example "e" plus a combining acute accent is 2 chars
     * but 1 grapheme, so it uses up only 1 of maxLength.
     */
    private fun getGraphemeCount(text: String): Int {
        val graphemeInstance = BreakIterator.getCharacterInstance(Locale.ROOT)
        graphemeInstance.setText(text)

        // Each successful next() moves past one boundary after the first one, so the loop counts
        // one grapheme per step and returns 0 for an empty string.
        graphemeInstance.first()
        var count = 0
        while (graphemeInstance.next() != BreakIterator.DONE) {
            count++
        }
        return count
    }

    private fun setupListener() {
        editText.setOnEditorActionListener(this)
        editText.setOnKeyListener(this)
    }

    /**
     * Only key-down backspace is handled; returning false leaves the key to the EditText's default
     * handling.
     */
    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
            val text = editText.text.toString()
            if (TextUtils.isEmpty(text)) {
                val childCount: Int = flowLayout.childCount
                // With no tag selected and at least one tag present (childCount > 1, because the
                // input is counted), the first press highlights the last tag and the second press
                // deletes it.
                if (lastSelectTagView == null) {
                    if (childCount > 1) {
                        if (isDelAction) {
                            // The last tag sits at childCount - 2, just before the input, and by
                            // the parallel-list rule it is also index childCount - 2 in
                            // tagValueList.
                            flowLayout.removeViewAt(childCount - 2)
                            tagDeletedCallback?.onTagDelete(tagValueList[childCount - 2])
                            tagValueList.removeAt(childCount - 2)
                            return true
                        } else {
                            val childAt: View = flowLayout.getChildAt(childCount - 2)
                            (childAt as TextView).apply {
                                background = ContextCompat.getDrawable(context, deleteModeBgRes)
                                setTextColorResId(R.color.colorWhite)
                                isSelected = true
                            }
                            lastSelectTagView = childAt
                            isDelAction = true
                            // Returns false after highlighting, so the key event is not marked as
                            // consumed here.
                            return false
                        }
                    }
                }
                // Removes whichever tag is selected; this does nothing when there are no tags or
                // no selection.
                removeSelectedTag()
                // childCount was read before the removal, so 2 means the only remaining tag was
                // just deleted and the placeholder hint should show again.
                if (childCount == 2) {
                    editText.hint =
                        context.resources.getString(R.string.str_collection_write_hashtag_hint)
                }
            } else {
                editText.text.delete(text.length, text.length)
            }
        }
        return false
    }

    /**
     * Done commits the whole text without needing a separator and returns true to consume the
     * action; empty or rejected text returns false.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            val text = editText.text.toString()
            if (!TextUtils.isEmpty(text) && tagAddCallBack.onTagAdd(text)) {
                when (tagValueList.indexOf(text.lowercase(Locale.ROOT))) {
                    -1 -> {
                        onEditorAddTag(text.lowercase(Locale.ROOT))
                        editText.setText("")
                    }
                    else -> {
                        tagAddCallBack.onTagDuplicate(text.lowercase(Locale.ROOT))
                        editText.setText("")
                    }
                }
                return true
            }
        }
        return false
    }

    /**
     * Inserts at childCount - 1 so the new tag lands just before the input, then appends the
     * lowercase value to keep tagValueList parallel.
     */
    fun onEditorAddTag(tagContent: String) {
        val tag: View = createTag(flowLayout, "#${tagContent.lowercase(Locale.ROOT)}")
        tag.setOnClickListener(this)
        flowLayout.addView(tag, flowLayout.childCount - 1)
        tagValueList.add(tagContent.lowercase(Locale.ROOT))
        editText.text.clear()
        // Clicking the input runs onClick with a tagged view, which clears any highlighted tag.
        editText.performClick()
        isDelAction = false
        // The blank hint hides the placeholder once at least one tag precedes the input.
        if (flowLayout.childCount > 1) {
            editText.hint = "        "
        }
    }

    /**
     * An untagged view is a tag: clicking it selects it, clicking it again deselects it, and
     * clicking another tag moves the highlight; clicking the input clears the highlight. Every
     * click cancels a pending backspace delete.
     */
    override fun onClick(v: View) {
        isDelAction = false
        if (v.tag == null && isEditableStatus) {
            val lastSelectTagView = lastSelectTagView
            if (lastSelectTagView == null) {
                this.lastSelectTagView = (v as TextView?)!!.apply {
                    background = ContextCompat.getDrawable(context, deleteModeBgRes)
                    setTextColorResId(R.color.colorWhite)
                }
                v.isSelected = true
            } else if (lastSelectTagView === v) {
                lastSelectTagView.apply {
                    background = ContextCompat.getDrawable(context, defaultModeBgRes)
                    setTextColorResId(R.color.colorFont)
                }
                v.isSelected = false
                this.lastSelectTagView = null
            } else {
                lastSelectTagView.apply {
                    background = ContextCompat.getDrawable(context, defaultModeBgRes)
                    setTextColorResId(R.color.colorFont)
                }
                lastSelectTagView.isSelected = false
                this.lastSelectTagView = (v as TextView?)!!.apply {
                    background = ContextCompat.getDrawable(context, deleteModeBgRes)
                    setTextColorResId(R.color.colorWhite)
                }
                v.isSelected = true
            }
        } else {
            lastSelectTagView?.apply {
                background = ContextCompat.getDrawable(context, defaultModeBgRes)
                setTextColorResId(R.color.colorFont)
            }?.also {
                it.isSelected = false
                lastSelectTagView = null
            }
        }
    }

    private fun removeSelectedTag() {
        if (tagValueList.size > 0 && lastSelectTagView != null) {
            // The selected view's child index doubles as its tagValueList index, which holds only
            // while tags precede the input in the same order as the list.
            val indexOfChild = flowLayout.indexOfChild(lastSelectTagView!!)
            val removedValue = tagValueList.removeAt(indexOfChild)
            flowLayout.removeView(lastSelectTagView)
            tagDeletedCallback?.onTagDelete(removedValue)
            lastSelectTagView = null
            isDelAction = false
        }
    }

    /**
     * The tag is displayed with a leading '#' and in lowercase, while tagValueList stores it
     * without the '#'.
     */
    private fun createTag(parent: ViewGroup, text: String): TextView {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        val view: View = inflater.inflate(
            tagViewLayoutRes, parent, false
        )
        val textView = view as TextView
        textView.text = text
        return textView
    }

    private fun createInputTag(parent: ViewGroup): EditText {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        editText = inflater.inflate(inputTagLayoutRes, parent, false) as EditText
        return editText
    }

    /**
     * Entries already present, including repeats within tagList itself because each addTag updates
     * tagValueList, are skipped after lowercasing.
     */
    private fun addTagView(tagList: List<String>) {
        for (i in tagList.indices) {
            if (!tagValueList.contains(tagList[i].lowercase(Locale.ROOT))) {
                addTag(tagList[i])
            }
        }
    }

    /**
     * Returns false for empty text or when the callback rejects it; otherwise it adds the view and
     * the lowercase value and clears the input.
     */
    private fun addTag(tagContent: String): Boolean {
        if (TextUtils.isEmpty(tagContent)) return false
        return if (tagAddCallBack.onTagAdd(tagContent)) {
            val tag: View = createTag(flowLayout, "#${tagContent.lowercase(Locale.ROOT)}")
            tag.setOnClickListener(this)
            // In editable state the tag goes before the input so the input stays last; otherwise
            // it is appended at the end.
            if (isEditableStatus) {
                flowLayout.addView(tag, flowLayout.childCount - 1)
            } else {
                flowLayout.addView(tag)
            }
            tagValueList.add(tagContent.lowercase(Locale.ROOT))
            editText.text.clear()
            editText.performClick()
            isDelAction = false
            true
        } else false
    }

    fun setHint(hint: String) {
        editText.hint = hint
    }

    val editTextString: String
        get() = editText.text.toString()


    /**
     * Returns the internal list itself, so caller changes also alter the values that index-based
     * removal depends on.
     */
    fun getTagList(): ArrayList<String> = tagValueList

    /**
     * Adds to the current tags rather than replacing them, and requires the add callback to be set
     * already.
     */
    fun setTagList(mTagList: ArrayList<String>): Unit = addTagView(mTagList)

    fun setTagAddCallBack(tagAddCallBack: TagAddCallback) {
        this.tagAddCallBack = tagAddCallBack
    }

    /**
     * onTagAdd decides whether text may be committed and is also checked on each keystroke;
     * onTagDuplicate receives the lowercase value that was already present.
     */
    interface TagAddCallback {
        fun onTagAdd(tagValue: String): Boolean
        fun onTagDuplicate(tagValue: String)
    }

    /**
     * Receives the lowercase value of a tag removed by backspace.
     */
    interface TagDeletedCallback {
        fun onTagDelete(deletedTagValue: String)
    }
}
