/*
 * Stand-in for LiveChat's in-app chat library (com.livechatinc.inappchat), which no served
 * repository holds. Only the members the app calls: the chat window's licence, group and visitor.
 */
package com.livechatinc.inappchat

class ChatWindowConfiguration(
    val licenceNumber: String?,
    val groupId: String?,
    val visitorName: String?,
    val visitorEmail: String?
) {
    class Builder {
        private var licence: String? = null
        private var group: String? = null
        private var name: String? = null
        private var email: String? = null

        fun setLicenceNumber(licence: String?) = apply { this.licence = licence }
        fun setGroupId(group: String?) = apply { this.group = group }
        fun setVisitorName(name: String?) = apply { this.name = name }
        fun setVisitorEmail(email: String?) = apply { this.email = email }
        fun build() = ChatWindowConfiguration(licence, group, name, email)
    }
}
