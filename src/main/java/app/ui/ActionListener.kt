package app.ui

interface ActionListener {
	/**
	 * Shows the add-friend overlay with the user's QR code and the scanner (HomeActivity).
	 */
	fun showAddFriend(userName: String, nickName: String, shareLinkString: String, qrCodeString: String)
}
