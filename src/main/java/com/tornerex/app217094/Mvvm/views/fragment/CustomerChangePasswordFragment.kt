/*
 * Changes the customer's password. The button first checks that all three fields hold text, then
 * shows the progress bar and passes the three values to the view model. The view model answers
 * through two live values, and either one ends the wait. An answer with status 1 empties the
 * fields, and any answer's message, or a fallback text, is shown as a toast.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.viewmodel.CustomerChangePasswordViewModel
import com.tornerex.app217094.R

/**
 * Changes the signed-in customer's password through CustomerChangePasswordViewModel and shows the
 * store's answer. Opened from the account screen (argument iv_back = "yes" shows the back arrow)
 * or hosted by CustomerChangePasswordActivity.
 */
class CustomerChangePasswordFragment : Fragment() {

    companion object {
        fun newInstance(): Fragment = CustomerChangePasswordFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_customer_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        accountToolbar(view, R.string.change_password)
        val old = view.findViewById<EditText>(R.id.inputOldPassword)
        val new = view.findViewById<EditText>(R.id.inputNewPassword)
        val confirm = view.findViewById<EditText>(R.id.inputConfirmPassword)
        val progress = view.findViewById<ProgressBar>(R.id.progress)
        // Scoped to this fragment, so the view model and its live values survive a configuration
        // change but are cleared when the fragment itself goes.
        val viewModel = ViewModelProvider(this).get(CustomerChangePasswordViewModel::class.java)
        // loading turns false only on a failed call; an answer of the store ends the wait too
        viewModel.loading.observe(viewLifecycleOwner) { if (it == false) progress.visibility = View.GONE }
        // Any status other than 1 keeps what was typed so it can be corrected. A null message
        // falls back to the save_failed text.
        viewModel.passwordResponse.observe(viewLifecycleOwner) { answer ->
            progress.visibility = View.GONE
            if (answer.status == 1) listOf(old, new, confirm).forEach { it.setText("") }
            Toast.makeText(requireContext(), answer.message ?: getString(R.string.save_failed), Toast.LENGTH_LONG).show()
        }
        view.findViewById<Button>(R.id.changePassword).setOnClickListener {
            // Only emptiness is checked here: a field holding spaces passes, and new and confirm
            // are sent as typed without being compared in this method.
            if (old.text.isEmpty() || new.text.isEmpty() || confirm.text.isEmpty()) {
                Toast.makeText(requireContext(), R.string.fill_all_fields, Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            // Shown just before the call. One of the two observers above hides it again.
            progress.visibility = View.VISIBLE
            viewModel.fetchChngPassResponse(old.text.toString(), new.text.toString(), confirm.text.toString())
        }
    }
}
