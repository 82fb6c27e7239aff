package com.tornerex.app217094.Mvvm.model.request.SideMenuMOdel

/**
 * Tag of the side-menu category requests (a GET carries no body).
 */
class RequestSideMenuModel
