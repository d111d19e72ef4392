package login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import common.Resource
import result.Outcome

/**
 * State of the login and sign-up screens. [signUpResult] carries the result of an e-mail sign-up
 * (UserRepository.signUpByEmail posts to it).
 */
class LoginViewModel : ViewModel() {
    val signUpResult = MutableLiveData<Resource<Outcome>>()
}
