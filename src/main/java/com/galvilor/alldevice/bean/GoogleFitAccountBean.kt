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

    fun getHeight(): Float {
        return heightKotlin
    }

    /**
     * Stores Utils.meterToInch(height), so getHeight returns the converted value, not the
     * argument.
     */
    fun setHeight(height: Float) {
        this.heightKotlin = Utils.meterToInch(height).toFloat()
    }

    fun getWeight(): Float {
        return weightKotlin
    }

    /**
     * Likewise converted through Utils.kgToPound. Assigning weightKotlin directly bypasses the
     * conversion.
     */
    fun setWeight(weight: Float) {
        this.weightKotlin = Utils.kgToPound(weight).toFloat()
    }

    override fun toString(): String {
        return "Name : " + firstName + " Height : " +
                heightKotlin + "Weight : " + weightKotlin + " Birth Day : " + birthdate + " Gender : " + gender
    }
}
