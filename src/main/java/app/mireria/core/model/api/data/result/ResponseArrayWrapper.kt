/*
 * Builds a reflective ParameterizedType for java.util.List whose single type argument is the given
 * class and which has no owner type.
 */
package app.mireria.core.model.api.data.result

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.List

class ResponseArrayWrapper(private val wrapped: Class<*>) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        return arrayOf(wrapped)
    }

    override fun getRawType(): Type {
        return List::class.java
    }

    override fun getOwnerType(): Type? {
        return null
    }

}
