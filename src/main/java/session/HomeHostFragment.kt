package session

import androidx.fragment.app.Fragment

/**
 * A view-less fragment HomeActivity adds to its container first. It gives the session controller
 * a fragment, and with it a fragment manager, that lives exactly as long as the home screen.
 */
class HomeHostFragment : Fragment()
