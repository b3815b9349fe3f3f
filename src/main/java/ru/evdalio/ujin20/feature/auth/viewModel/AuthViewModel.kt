package ru.evdalio.ujin20.feature.auth.viewModel

import androidx.lifecycle.ViewModel
import appdata.AppData
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

/** The signed-in session (authactions.logoutAuth ends it). */
@HiltViewModel
class AuthViewModel @Inject constructor(val appData: AppData) : ViewModel()
