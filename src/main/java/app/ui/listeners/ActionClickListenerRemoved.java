// Branches that R8 merged into ActionClickListener.java whose targets are not in the tree or that copy library internals, moved out of it when it was mended; left out of the build.
import app.verify.ui.PhoneNumberHolder;
import verifybinding.PhoneInputBinding;
                rk.l_2.g(storyBaseModel, "$model");
                rk.l_2.g(audioFeedViewHolder, "this$0");
                audioFeedViewHolder.controller.onStoryClick(storyBaseModel.storyId);
                int zero = AudioMessageHolder.ZERO;
                rk.l_2.g(audioMessageHolder, "this$0");
                rk.l_2.g(meAudioMessage, "$model");
                rk.l_2.d(view);
                feedController.onMessageClick(view, meAudioMessage);
            default:
                PhoneNumberHolder phoneNumberHolder = (PhoneNumberHolder) this.first;
                PhoneInputBinding phoneInputBinding = (PhoneInputBinding) this.second;
                int initialState = PhoneNumberHolder.INITIAL_STATE;
                rk.l_2.g(phoneNumberHolder, "this$0");
                rk.l_2.g(phoneInputBinding, "$this_with");
                // Both fields are passed as raw text, phone number first and country code second.
                phoneNumberHolder.controller.onSubmitClick(phoneInputBinding.etPhoneNumber.getText().toString(), phoneInputBinding.etCountryCode.getText().toString());
                return;
