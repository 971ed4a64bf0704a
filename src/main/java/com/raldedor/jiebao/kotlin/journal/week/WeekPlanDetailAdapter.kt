/*
 * Feeds a week-plan list whose rows are chosen by each item's type: 0 is an editable text row, 1
 * is an "add" row, and any other value is a bottom button row. Every row is inflated fresh on each
 * getView call, and the convertView passed in is not reused. Text rows write typed text back into
 * the shared item list. The add row inserts into that list, and the button row reads it to submit.
 * The editable flag only takes effect when rows are next built.
 */
package com.raldedor.jiebao.kotlin.journal.week

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.elrinex.utils.gson.Gson
import com.raldedor.jiebao.R
import com.raldedor.jiebao.kotlin.findViewOften
import com.raldedor.jiebao.kotlin.setSingleClickListener

class WeekPlanDetailAdapter(
    private val context: Context
) : BaseAdapter() {
    /**
     * After setItems this is the caller's own list, so rows added here also appear in the caller's
     * list.
     */
    private var items = mutableListOf<WeekPlanDetailResult.Item>()
    private var editable = false
    var mPresenter: WeekPlanDetailPresenter?=null
    var date: String = ""
    var mid: String = ""
    var week: Int = 0

    override fun getItem(position: Int): Any {
        return items[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        return if (getItemViewType(position) == 0) {
            createItemView(position, convertView)
        } else if (getItemViewType(position) == 1) {
            createAddView(convertView)
        } else {
            createBtnView(position, convertView)
        }
    }

    fun setEditable(editable: Boolean) {
        this.editable = editable
    }

    fun isEditable(): Boolean {
        return editable
    }

    fun setItems(datas: MutableList<WeekPlanDetailResult.Item>) {
        this.items = datas
        notifyDataSetChanged()
    }

    // 添加itemview
    private fun createAddView(convertView: View?): View {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_week_plan_list_add, null, false);

        view.setOnClickListener {
            val item = WeekPlanDetailResult().Item()
            item.type = 0
            // Inserts before the last two entries, which are expected to be the add and button
            // rows; for example, with size 5 (three text rows, add, button) the new row lands at
            // index 3, so the list must hold at least two entries.
            items.add(items.size - 2, item)
            notifyDataSetChanged()
        }

        return view
    }

    private fun createItemView(position: Int, convertView: View?): View {
        val view = LayoutInflater.from(context).inflate(R.layout.item_week_plan_list, null, false)
        val item = items[position]

        val tvNumber = view.findViewOften<TextView>(R.id.tvID)
        val etEdit = view.findViewOften<EditText>(R.id.et_value)

        // Typed text reaches the item as it changes and again when focus leaves the field.
        etEdit.setOnFocusChangeListener { view, hasFocus ->
            if (!hasFocus) {
                item.text = (view as EditText).text.toString()
            }
        }

        // Numbering comes from list position, so it matches the text rows only while they come
        // before the add and button rows.
        tvNumber.text = "${position + 1}"
        etEdit.setText(item.text)
        // This watcher is attached after setText, so filling in the stored text does not fire it.
        etEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                item.text = s.toString()
            }
        })

        if (editable) {
            etEdit.isEnabled = true
            etEdit.background = ContextCompat.getDrawable(context, R.drawable.bg_edit_gray)
        } else {
            etEdit.isEnabled = false
            etEdit.background = null
        }

        return view
    }

    private fun createBtnView(position: Int, convertView: View?): View {
        // 统计 提交

        val view =
            LayoutInflater.from(context).inflate(R.layout.item_week_plan_list_btn, null, false)
        // This is the button row's own item; its text becomes the first argument of submitContent.
        val item = items[position]
        val btnSubmit = view.findViewOften<TextView>(R.id.btn_Bottom)
        if (editable) {
            btnSubmit.text = "提交"
            btnSubmit.setOnClickListener {
                val gson = Gson()
                val list = mutableListOf<String>()

                // This loop variable shadows the button item. It gathers the non-empty text of
                // type-0 rows into a JSON string array such as ["a","b"].
                for (item in items) {
                    if (item.type == 0 && !TextUtils.isEmpty(item.text))
                        list.add(item.text)
                }

                mPresenter?.submitContent(item.text, gson.toJson(list))
            }
        } else {
            btnSubmit.text = "周统计"

            btnSubmit.setSingleClickListener {
                // The week is passed one lower, so a week of 5 opens statistics with 4.
                WeekStatisticsHomeActivity.start(context, date, mid, false, week - 1)
            }
        }
        return view
    }
}
