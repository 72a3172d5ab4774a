package com.galvilor.alldevice.bean

import com.galvilor.alldevice.utils.Utils
import java.io.Serializable

class GoogleFitAccountBean : Serializable {

    companion object {
        private const val serialVersionUID = 1L
    }

    var firstName: String? = null
    var lastName: String? = null
    var birthdate: String? = null
    var gender = -1
    var heightKotlin = 0f
    var weightKotlin = 0f

    /**
     * Stores Utils.meterToInch(height), so reading height returns the converted value, not the
     * value assigned.
     */
    var height: Float
        get() {
            return heightKotlin
        }
        set(height) {
            this.heightKotlin = Utils.meterToInch(height).toFloat()
        }

    /**
     * Likewise converted through Utils.kgToPound. Assigning weightKotlin directly bypasses the
     * conversion.
     */
    var weight: Float
        get() {
            return weightKotlin
        }
        set(weight) {
            this.weightKotlin = Utils.kgToPound(weight).toFloat()
        }

    override fun toString(): String {
        return "Name : " + firstName + " Height : " +
                heightKotlin + "Weight : " + weightKotlin + " Birth Day : " + birthdate + " Gender : " + gender
    }
}
