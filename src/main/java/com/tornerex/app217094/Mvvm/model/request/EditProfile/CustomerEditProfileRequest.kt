package com.tornerex.app217094.Mvvm.model.request.EditProfile

/**
 * Body of the profile update request.
 */
class CustomerEditProfileRequest
