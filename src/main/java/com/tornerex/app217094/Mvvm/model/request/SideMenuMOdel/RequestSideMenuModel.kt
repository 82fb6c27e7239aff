package com.tornerex.app217094.Mvvm.model.request.SideMenuMOdel

/**
 * Body of the side-menu category requests.
 */
class RequestSideMenuModel
