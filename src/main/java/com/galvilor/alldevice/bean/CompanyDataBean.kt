package com.galvilor.alldevice.bean

import java.io.Serializable

class CompanyDataBean : Serializable {
    var companyId: String? = null
    var companyName: String? = null
    var type: Int = 0
    var fieldsMap: HashMap<String, String>? = null
    var eIdTitle: String? = null
    var eIdDesc: String? = null
    var isSpousesEnabled: Boolean = false
    var spouseLabel: String? = null
    var existingEmpIdLabel: String? = null
    var existingEmpIdetifier: String? = null

    companion object {
        private const val serialVersionUID = 1L
    }
}
