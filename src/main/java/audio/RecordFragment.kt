/*
 * Declares an empty Fragment subclass with no behavior of its own.
 */
package audio

import androidx.fragment.app.Fragment

class RecordFragment : Fragment()
