package my.com.fendavel.radiox.presentation.screens.ulmloginwebview

import my.com.fendavel.radiox.presentation.screens.base.BaseCoordinator

/**
 * Routes UlmLoginAction values and passes null for all base constructor arguments.
 */
class UlmLoginCoordinator protected constructor() : BaseCoordinator<UlmLoginViewContract.UlmLoginAction>(null, null, null)
