/*
 * Shows build information as four fixed text labels for branch, commit, author and date, all set
 * in onCreate. A back button closes the screen, and start launches it from any Context.
 */
package com.ss.android.homed.project.ui.newproject

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.ss.android.homed.project.R
import kotlinx.android.synthetic.main.activity_git_info.*

class GitInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_git_info)
        // These are hardcoded strings, so they change only when this code is edited.
        text_branch.text = "Git Branch: develop_v1.6.0"
        text_commit.text = "Git Commit: 6869a462"
        text_author.text = "Git Author: alex.sample"
        text_date.text = "Git Date: 2023-12-04 16:32"
        iv_back.setOnClickListener {
            finish()
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, GitInfoActivity::class.java))
        }
    }
}
