package app.chat

import com.google.gson.annotations.SerializedName as FieldKey

/**
 * Body of GET chat/v6/user:search; the entries have the same shape as UserListDto.users.
 */
data class SearchListDto(@FieldKey("users") val users: List<UserDto>)
