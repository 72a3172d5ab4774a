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
    var heightInInches = 0f
    var weightInPounds = 0f

    /**
     * Stores Utils.meterToInch(height), so reading height returns the converted value, not the
     * value assigned.
     */
    var height: Float
        get() {
            return heightInInches
        }
        set(height) {
            this.heightInInches = Utils.meterToInch(height).toFloat()
        }

    /**
     * Likewise converted through Utils.kgToPound. Assigning weightInPounds directly bypasses the
     * conversion.
     */
    var weight: Float
        get() {
            return weightInPounds
        }
        set(weight) {
            this.weightInPounds = Utils.kgToPound(weight).toFloat()
        }

    override fun toString(): String {
        return "Name : " + firstName + " Height : " +
                heightInInches + "Weight : " + weightInPounds + " Birth Day : " + birthdate + " Gender : " + gender
    }
}
