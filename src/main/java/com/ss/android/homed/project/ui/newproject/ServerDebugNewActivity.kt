/*
 * Provides a debug screen for switching the BOE and PPE test environments, editing a test host and
 * opening a cookie dialog. A fixed three-entry list fills the top RecyclerView. Tapping an entry
 * asks the view model to load the matching flag, and the view model answers through LiveData that
 * readFromPageId observes. Those observers rewrite the shared menu labels, fill the host field,
 * show a confirmation dialog that calls enable or disable, and build a horizontal list of past
 * hosts. Observers are registered in onCreate before refresh is called.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ss.android.homed.project.serverdebug.cookie.SetDebugCookieDialog
import com.ss.android.homed.project.serverdebug.cookie.SetDebugDialogViewModel
import com.ss.android.homed.pu_base_ui.dialog.SSBasicDialog
import com.ss.android.homed.uikit.toast.ToastUtils
import com.evsaria.android.uikit.base.BaseActivity

public class ServerDebugNewActivity : BaseActivity<ServerDebugActivityNewViewModel>() {

    /**
     * The adapter wraps the companion's array itself, so when an observer overwrites a slot and
     * calls notifyDataSetChanged, the new label is what gets drawn.
     */
    private val adapter = ProjectEnterAdapter(getItems())
    /**
     * Entries are told apart by text, not by position. Each branch compares against the current
     * slot of the same array, so after the BOE observer replaces slot 0 with a new label, tapping
     * that row still matches index 0 and calls loadBoeFlag. If two slots hold equal text, the
     * first matching branch wins, and text found in no slot shows a toast.
     */
    private val itemClickListener = object :ProjectEnterAdapter.EnterItemClickListener{
        override fun onItemClick(v: View, content: String, position: Int) {
         if(content == getItems()[0]) {
             getViewModel().loadBoeFlag(this@ServerDebugNewActivity)
         }else if(content == getItems()[1]) {
             getViewModel().loadPpeFlag()
        }else if(content== getItems()[2]) {
             readFromActivityKey()
         }
        else {
           ToastUtils.show(this@ServerDebugNewActivity,"不合法")
        }

        }

    }

    /**
     * Both buttons share this listener, and it tells them apart by comparing the clicked view with
     * the one found by id. The set button passes the field's text as it stands, so an empty field
     * sends an empty string to setXttEnv.
     */
    private val clickListener = object : View.OnClickListener {
        override fun onClick(v: View?) {
            if (v == findViewById<TextView>(R.id.tv_add_host_usual)) {
                getViewModel().clearXttEnv(this@ServerDebugNewActivity)
            } else if (v == findViewById<TextView>(R.id.tv_set_host)) {
                getViewModel().setXttEnv(findViewById<EditText>(R.id.edit_env)!!.text.toString(),this@ServerDebugNewActivity)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<ImageView>(R.id.iv_project_back)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        adapter.setOnItemClickListener(itemClickListener)
        findViewById<RecyclerView>(R.id.recycler_project)!!.layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_project)!!.adapter = adapter

        findViewById<TextView>(R.id.tv_add_host_usual)!!.setOnClickListener(clickListener)
        findViewById<TextView>(R.id.tv_set_host)!!.setOnClickListener(clickListener)
        // The observers are attached here, before refresh runs, so they are in place for whatever
        // values refresh pushes into the LiveData.
        readFromPageId()


        getViewModel().refresh(this)
    }

        /**
         * Each observer is bound to this activity's lifecycle, so it only receives updates while
         * the activity is active and is removed when the activity is destroyed. Every observer
         * except the history one ignores null values; in the history observer, null hides the
         * list.
         */
        private fun readFromPageId() {

            getViewModel().getBoeLiveData().observe(this, object : Observer<String?> {
                override fun onChanged(boe: String?) {
                    if (boe != null) {
                        // Writes into the companion's array, which lives for the whole process, so
                        // a later instance of this screen starts with this label rather than the
                        // initial one.
                        getItems()[0] = boe
                        adapter.notifyDataSetChanged()
                    }
                }
            })



            getViewModel().getPpeLiveData().observe(this, object : Observer<String?> {
                override fun onChanged(boe: String?) {
                    if (boe != null) {
                        // PPE counterpart of the observer above, writing slot 1 instead of slot 0.
                        getItems()[1] = boe
                        adapter.notifyDataSetChanged()
                    }
                }
            })

            getViewModel().getEnvLiveData().observe(this, object : Observer<String?> {
                override fun onChanged(host: String?) {
                    if (host != null) {
                        findViewById<EditText>(R.id.edit_env)!!.setText(host)
                        // Moves the cursor to the end of the loaded host, for example after index
                        // 12 for a 12-character host.
                        findViewById<EditText>(R.id.edit_env)!!.setSelection(host.length)
                    }
                }
            })

            // Asks for confirmation before switching a test environment on or off
            getViewModel().getDialogLiveData().observe(this, object : Observer<Pair<NET, Boolean>?> {
                // The pair holds the environment and whether it is currently open, and the message
                // describes the opposite action. For example, (NET.BOE, true) gives the BOE title
                // and the text about closing BOE, and confirming then calls disableBoe. For any
                // NET value other than BOE or PPE, the title and message stay empty and confirming
                // does nothing.
                override fun onChanged(realObj: Pair<NET, Boolean>?) {
                    if (realObj != null) {
                        val boe = realObj.first
                        val isOpen = realObj.second
                        var msg = ""
                        var title = ""
                        if (boe == NET.BOE) {
                            title = "BOE 设置"
                            if (isOpen) {
                                msg = "关闭BOE测试环境后，请杀死进程重启配置生效"
                            } else {
                                msg = "打开BOE测试环境后，请杀死进程重启配置生效"
                            }
                        } else if (boe == NET.PPE){
                            title = "PPE 设置"
                            if (isOpen) {
                                msg = "关闭PPE测试环境后，请杀死进程重启配置生效"
                            } else {
                                msg = "打开PPE测试环境后，请杀死进程重启配置生效"
                            }
                        }

                        // Only the second button gets a listener here. If create returns null, no
                        // dialog is shown.
                        SSBasicDialog.Builder()
                            .setStyle(SSBasicDialog.Style.WARN)
                            .setTitle(title)
                            .setMessage(msg)
                            .setButtonOne("取消")
                            .setButtonTwo("确认")
                            .setButtonTwoListener(
                                DialogInterface.OnClickListener { dialog, which ->
                                    when(boe) {
                                        NET.PPE -> {
                                            if (isOpen) {
                                                getViewModel().disablePpe(this@ServerDebugNewActivity);
                                            } else {
                                                getViewModel().enablePpe(this@ServerDebugNewActivity);
                                            }
                                        }
                                        NET.BOE -> {
                                            if (isOpen) {
                                                getViewModel().disableBoe(this@ServerDebugNewActivity);
                                            } else {
                                                getViewModel().enableBoe(this@ServerDebugNewActivity);
                                            }
                                        }
                                    }
                                }
                            )
                            .create(this@ServerDebugNewActivity)?.show()
                    }
                }
            })

            getViewModel().getEnvHistoryLiveData().observe(this, object : Observer<Array<String>?> {
                override fun onChanged(t: Array<String>?) {
                    if (t == null || t.isEmpty()) {
                        findViewById<RecyclerView>(R.id.recycler_env_history)!!.visibility = View.GONE
                    }else {
                        // This local adapter shadows the class field, so the enter list is left
                        // untouched, and a fresh one is built each time the history changes.
                        val adapter = ProjectEnvHistoryAdapter(t)
                        adapter.setOnItemClickListener(object : ProjectEnvHistoryAdapter.EnvHistoryItemClickListener {
                            override fun onItemClick(view: View, content: String, position: Int) {
                                findViewById<EditText>(R.id.edit_env)!!.setText(content)
                                // The click on the set button is posted 100 ms later, after the
                                // text is already in the field. It then goes through clickListener
                                // and sends the chosen host to setXttEnv, just as a manual tap
                                // would.
                                findViewById<EditText>(R.id.edit_env)!!.postDelayed({
                                    findViewById<TextView>(R.id.tv_set_host)!!.performClick()
                                },100)
                            }
                        })
                        findViewById<RecyclerView>(R.id.recycler_env_history)!!.visibility = View.VISIBLE
                        // History entries are laid out in a single horizontal row.
                        findViewById<RecyclerView>(R.id.recycler_env_history)!!.layoutManager = LinearLayoutManager(this@ServerDebugNewActivity, RecyclerView.HORIZONTAL,false)
                        findViewById<RecyclerView>(R.id.recycler_env_history)!!.adapter = adapter
                    }
                }
            })

        }

    private fun readFromActivityKey() {

        // The dialog view model is scoped to this activity, so reopening the dialog reuses the
        // same instance. Touching outside the dialog does not close it.
        val setDebugDialogViewModel = ViewModelProviders.of(this).get(SetDebugDialogViewModel::class.java)

        val dialog =  SetDebugCookieDialog(this, setDebugDialogViewModel)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

    override fun getLayoutId(): Int {
       // Layout holding the views this class looks up by id.
       return R.layout.activity_server_debug_new
    }

    companion object {
        /**
         * Order matters here: the click listener and the observers refer to these entries as slots
         * 0, 1 and 2.
         */
        private val menuItems = arrayOf("打开 BOE","打开 PPE","修改测试 Host")
        fun getItems() : Array<String> {
          return menuItems
        }

        /**
         * No extras are passed; the screen loads its state through refresh.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, ServerDebugNewActivity::class.java))
        }
    }
}
