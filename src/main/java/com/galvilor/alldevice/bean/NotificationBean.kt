/*
 * Serializable description of a notification's action: whether it redirects, the action text and
 * JSON data, and the menu, sub menu, class and method names it targets.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

import org.json.JSONObject

class NotificationBean : Serializable {

    var isRedirect: Boolean = false
    var actionText: String? = null
    var actionData: JSONObject? = null
    var menuName: String? = null
    var subMenuName: String? = null
    var className: String? = null
    var methodName: String? = null

    /**
     * actionData is the only field that is not printed.
     */
    override fun toString(): String {
        return "redirect : " + isRedirect + " text : " + actionText + " menu : " + menuName + " sub menu : " + subMenuName + " class : " + className + " method : " + methodName
    }

    companion object {

        private val serialVersionUID: Long = 1
    }
}
