package com.tornerex.app217094.Mvvm.views.activity.MainActivity

import androidx.appcompat.app.AppCompatActivity

/**
 * Superclass of the home shell; the shell's Hilt base extends it.
 */
open class BaseActivity : AppCompatActivity()
