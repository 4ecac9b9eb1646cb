package app.errorhandling

import app.model2.ResponseError
import okhttp3.ResponseBody
import retrofit2.Converter

/**
 * Holds the converter that reads an error response body into a ResponseError.
 */
class ErrorConverter(val converter: Converter<ResponseBody, ResponseError>)
