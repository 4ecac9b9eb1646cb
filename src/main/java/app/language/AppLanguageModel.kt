/*
 * Immutable language entry pairing a LanguageType with a resource id and an enabled flag, with
 * value equality over all three fields.
 */
package app.language

class AppLanguageModel(val type: LanguageType,
                       val resId: Int,
                       val isEnable: Boolean) {
    companion object {

        /**
         * Returns a new model with the same type and resId; the original stays unchanged because
         * every field is val.
         */
        fun withEnabled(model: AppLanguageModel, isEnable: Boolean): AppLanguageModel = AppLanguageModel(type = model.type, resId = model.resId, isEnable = isEnable)
    }

    override fun toString(): String {
        return "AppLanguageModel(type=$type, resId=$resId, isEnable=$isEnable)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppLanguageModel) return false

        if (type != other.type) return false
        if (resId != other.resId) return false
        if (isEnable != other.isEnable) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the fields with multiplier 31 and isEnable as 1 or 0; for example, toggling only
        // isEnable changes the hash by exactly 1.
        return (type.hashCode() * 31 + resId.hashCode()) * 31 + (if (isEnable) 1 else 0)
    }
}
