/*
 * Signs the user in with the phone number and code typed in the form, both trimmed. The request
 * runs in the view's lifecycle scope, and an IOException counts as no answer. A toast shows the
 * answer's message or the unknown-error text. Only an answer whose ok is true finishes the
 * activity.
 */
package com.vallatro.proorder.ui.login

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.vallatro.proorder.R
import com.vallatro.proorder.data.repositories.UserRepository
import com.vallatro.proorder.databinding.FragmentLoginBinding
import com.vallatro.proorder.ui.base.BindingFragment
import com.vallatro.proorder.utilities.initTitle
import com.vallatro.proorder.utilities.toast
import kotlinx.coroutines.launch
import java.io.IOException

class LoginFragment : BindingFragment<FragmentLoginBinding>(FragmentLoginBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title's back action closes the whole login activity, not just this fragment.
        initTitle("登录") { requireActivity().finish() }
        binding.btnLogin.setOnClickListener {
            val phone = binding.etPhone.text.toString().trim()
            val code = binding.etCode.text.toString().trim()
            viewLifecycleOwner.lifecycleScope.launch {
                // A network failure becomes null, so it takes the same unknown-error path as a
                // missing message.
                val answer = try { UserRepository.instance.login(phone, code) } catch (e: IOException) { null }
                toast(answer?.msg ?: getString(R.string.unknown_error))
                if (answer?.ok == true) requireActivity().finish()
            }
        }
    }
}
