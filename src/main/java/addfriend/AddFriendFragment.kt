/*
 * The fragment runs two modes from one ScanBinding: a QR card drawn from the view model's state
 * flow, and a camera scanner. onViewCreated wires the listeners and hides the scanner. It then
 * configures decoding, asks for the camera permission if it is missing, and starts
 * SharePageLoader, whose results come back through viewModel.state to showCard. The scanner is
 * resumed only when the scan group is visible and the permission is granted, from onResume or the
 * permission callback. onPause always pauses it.
 */
package addfriend

import addfriend2.AddFriendPageModel
import addfriend2.AddFriendViewModel
import addfriend2.AddFriendViewModel.ViewState
import addfriend2.SharePageLoader
import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.viewModelScope
import app.listeners.MultiActionClickListener
import app.navigation2.ClipStarter
import app.navigation2.FragmentBinder
import app.navigation2.ItemNavigator
import app.ui.util.QrCodeEncoder
import app.ui.util.collectLatestOnStarted
import app.ui.util.showMessageResource
import app.utils.QrDecoderFactory
import com.journeyapps.barcodescanner.BarcodeEncoder
import com.journeyapps.barcodescanner.Size
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import player.ui.BindingFragment
import scan.ScanBinding
import tw.welvivel.common.exceptions.NotLoginException
import tw.welvivel.miin.R
import util.AppUtils

/**
 * The add-friend page: my QR business card (with share) and a QR scanner that opens the scanned
 * user's page. ivSwitch toggles between the two; the card shows first.
 */
class AddFriendFragment : BindingFragment<ScanBinding>(ScanBinding::inflate) {

    private val viewModel: AddFriendViewModel by viewModel()
    private val loginService: ClipStarter by inject()

    /** Opens the scanned user's page (DeepLinkListener). */
    @JvmField
    val localService: Lazy<ItemNavigator> = inject()

    /** Opens the user search (FragmentClickListener kind 0). */
    @JvmField
    val profileService: Lazy<FragmentBinder> = inject()

    /**
     * Without the camera permission the scanner cannot run; a refusal offers the app settings.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // The grant can arrive after the view is destroyed, so _binding is checked for
                // null. The scanner resumes only if the user has already switched to scan mode,
                // because the card mode starts with the scanner hidden.
                _binding?.let { if (it.scanGroup.visibility == View.VISIBLE) it.scannerView.resume() }
            } else {
                handleAuthenticationNeeded()
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectLatestOnStarted(viewModel.state) { state ->
            when (state) {
                is ViewState.None -> {}
                is ViewState.Result -> showCard(state.model)
                is ViewState.Error -> {
                    // A not-logged-in failure starts the login flow instead of a message. Every
                    // other exception shows the same generic error string.
                    if (state.exception is NotLoginException) {
                        loginService.start()
                    } else {
                        showMessageResource(R.string.error_unknown)
                    }
                }
            }
        }
        with(binding) {
            ivBack.setOnClickListener(ActionClickListener(this@AddFriendFragment, 0))
            tvSearch.setOnClickListener(FragmentClickListener(this@AddFriendFragment, 0))
            ivSwitch.setOnClickListener(MultiActionClickListener(this, this@AddFriendFragment, 1))
            // The starting mode is card visible and scanner hidden. The visibility of scanGroup is
            // what the permission callback and onResume test before resuming the camera, so
            // changing the starting mode changes when the camera starts.
            scanGroup.visibility = View.GONE
            shareGroup.visibility = View.VISIBLE
            tvTitle.text = getString(R.string.business_card)
            ivSwitch.setImageResource(R.drawable.ic_qrcode)
            scannerView.statusView.text = ""
            scannerView.viewFinder.setMaskColor(
                ResourcesCompat.getColor(resources, R.color.zxing_transparent, null)
            )
            scannerView.barcodeView.setMarginFraction(0.0)
            scannerView.setDecoderFactory(QrDecoderFactory())
            // Decoding is limited to a centred 200dp frame; one result is delivered, then decoding stops.
            scannerView.barcodeView.framingRectSize = Size(AppUtils.dpToPixels(200), AppUtils.dpToPixels(200))
            // The listener is registered once per view, even before the permission is granted.
            // Decoding only produces results after the scanner is resumed.
            scannerView.decodeSingle(DeepLinkListener(this, this@AddFriendFragment))
        }
        if (!hasCameraPermission()) {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
        }
        // The load runs in the view model's scope rather than the view's, so it survives view
        // recreation and is cancelled only when the view model is cleared. Each onViewCreated
        // starts another load.
        viewModel.viewModelScope.launch {
            SharePageLoader(viewModel).load()
        }
    }

    private fun showCard(model: AddFriendPageModel) {
        binding.tvNickName.text = model.nickName
        // The handle is shown with a leading at-sign, so userName "amy" displays as "@amy".
        binding.tvUserName.text = "@${model.userName}"
        // The QR bitmap is 200dp square, the same size as the scanner's framing rectangle, and
        // uses the qrcode colour.
        binding.ivQrCode.setImageBitmap(
            QrCodeEncoder.createQrBitmap(
                BarcodeEncoder(),
                model.qrCodeLink,
                AppUtils.dpToPixels(200),
                AppUtils.dpToPixels(200),
                ResourcesCompat.getColor(resources, R.color.qrcode, null)
            )
        )
        // The share listener is rebound on every Result, so it always carries the latest model.
        binding.btnShare.setOnClickListener(FragmentModelClickListener(this, model))
    }

    fun shareLink(userName: String, shareLinkUrl: String) {
        shareMsg(userName, shareLinkUrl)
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    override fun onResume() {
        super.onResume()
        // Both conditions are needed: a visible scanner without permission must not start, and
        // card mode keeps the camera off.
        if (binding.scanGroup.visibility == View.VISIBLE && hasCameraPermission()) {
            binding.scannerView.resume()
        }
    }

    override fun onPause() {
        super.onPause()
        // The scanner is paused regardless of the mode or the permission state.
        binding.scannerView.pause()
    }

    companion object
}
