package com.tornerex.app217094.databinding

/**
 * Written by hand (no view-binding generator runs here). The side menu fragment only declares a
 * field of this type and never binds it, so it has no members.
 */
class FragmentCustomerSideMenuFromBottomNaviagtionBinding
