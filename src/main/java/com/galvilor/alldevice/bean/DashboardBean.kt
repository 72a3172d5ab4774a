/*
 * Carries no fields; only the serialization version constant is declared.
 */
package com.galvilor.alldevice.bean

import java.io.Serializable

class DashboardBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }
}
