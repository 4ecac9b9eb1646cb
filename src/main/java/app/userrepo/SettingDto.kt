/*
 * Gson model for two verification flags, read from the audioVerified and phoneVerified keys, with
 * value-based equals, hashCode and toString.
 */
package app.userrepo

import com.google.gson.annotations.SerializedName

class SettingDto(
    @field:SerializedName("audioVerified")
    val audioVerified: Boolean,
    @field:SerializedName("phoneVerified")
    val phoneVerified: Boolean
) {
    
    override fun toString(): String {
        return "SettingDto(" +
                "audioVerified=$audioVerified, phoneVerified=$phoneVerified)"
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SettingDto) return false
        
        if (audioVerified != other.audioVerified) return false
        if (phoneVerified != other.phoneVerified) return false
        return true
    }
    
    override fun hashCode(): Int {
        // Packs the two flags into a number: audio true with phone false gives 31*1+0 = 31, and
        // the reverse gives 1, so all four combinations (0, 1, 31, 32) differ.
        var result = if (audioVerified) 1 else 0
        result = 31 * result + (if (phoneVerified) 1 else 0)
        return result
    }
}
