/*
 * Carries out one deep-link action on the home activity when run. If notify_id parses as a long,
 * it first marks that notification read in a coroutine on the presenter. It then switches on the
 * action string, using one table for share links and another for notifications. Most actions move
 * the activity to a tab, look up that tab's MainHomeFragment by tag, record an analytics event and
 * ask MainHomeFragment.Companion to open a page, passing the fragment's child manager and its last
 * child fragment. Ids are read under snake_case keys with camelCase fallbacks, and a non-numeric
 * id ends the run through the NumberFormatException handler.
 */
package app.home.list;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;
import java.util.Map;

import app.analytics.AnalyticsTracker;
import com.amplitude.android.Amplitude;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import app.deeplink.HomePresenter;
import app.deeplink.NotificationReader;
import app.navigation2.FollowListNavigator;
import app.navigation2.HomeTab;
import app.utils.PreferenceStore;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import tw.welvivel.common.MiinContextProvider;
import tw.welvivel.miin.home.app.HomeActivity;
import tw.welvivel.miin.home.app.MainHomeFragment;

/**
 * Holds every input as a final field set once in the constructor, so run() sees the same values
 * however late it executes and can safely be run more than once.
 */
public final class NotifyActionRunnable implements Runnable {
   /**
    * Raw map of string keys to values; every value read here is cast to String, so a non-String
    * value under a used key throws ClassCastException, which the handler at the end does not
    * catch.
    */
   public final Map params;
   /**
    * Chooses the dispatch table: true uses the share-link cases, false uses the notification
    * cases, which differ in target tab, forced switching and the analytics "from" value.
    */
   public final boolean isShareLink;
   public final String action;
   public final HomeActivity activity;
   /**
    * Only the share-link branch passes this through to navigateToPage; the notification branch
    * always passes true instead.
    */
   public final boolean forceSwitch;

   public NotifyActionRunnable(Map params, boolean isShareLink, String action, HomeActivity activity, boolean forceSwitch) {
      this.params = params;
      this.isShareLink = isShareLink;
      this.action = action;
      this.activity = activity;
      this.forceSwitch = forceSwitch;
   }

   /**
    * Runs the notification read, then at most one navigation, and returns without a result;
    * unknown actions do nothing beyond the read.
    */
   @Override
   public final void run() {
      Map params = this.params;
      boolean isShareLink = this.isShareLink;
      String action = this.action;
      HomeActivity activity = this.activity;
      boolean forceSwitch = this.forceSwitch;
      HomeActivity.Companion activityCompanion = HomeActivity.Companion;
      // These checks run before any other work, so a null map, action or activity throws at once
      // and nothing is marked read or opened.
      Intrinsics.checkNotNullParameter(params, "$params");
      Intrinsics.checkNotNullParameter(action, "$action");
      Intrinsics.checkNotNullParameter(activity, "this$0");
      // Mark the notification as read when it carries an id
      String notifyId = (String)params.get("notify_id");
      // A missing notify_id skips the read but not the navigation that follows.
      if (notifyId != null) {
         // toLongOrNull returns null instead of throwing, so "42" marks notification 42 read while
         // "abc" or an overflowing number skips the read silently and never reaches the catch
         // below.
         Number notifyIdNumber = StringsKt.toLongOrNull(notifyId);
         if (notifyIdNumber != null) {
            long notifyIdValue = notifyIdNumber.longValue();
            HomePresenter presenter = activity.presenter;
            // The presenter is a late-initialised property; if it has not been set yet, this
            // throws UninitializedPropertyAccessException, which lies outside the try block and so
            // escapes run().
            if (presenter == null) {
               Intrinsics.throwUninitializedPropertyAccessException("presenter");
               throw null;
            }

            // The read is launched in the presenter's coroutine scope and is not awaited, so the
            // navigation below starts without waiting for it to finish.
            BuildersKt.launch(presenter, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> new NotificationReader(presenter, notifyIdValue).readNotification(continuation));
         }
      }

      // Only NumberFormatException from Long.parseLong is handled. In every case all ids are
      // parsed before any navigation or event, so a bad id leaves the screen unchanged and records
      // nothing.
      try {
      if (isShareLink) {
         // Opened from a share link
         switch (action) {
         // The chat room id is passed on as a string without parsing; a missing room_id means
         // nothing is shown.
         case "goto_chat_room": {
            String roomId = (String)params.get("room_id");
            if (roomId == null) {
               return;
            }

            activity.showMessage(roomId);
            return;
         }
         // The only action that forwards the whole params map to navigateToPage; every other case
         // passes null.
         case "goto-feed":
         case "goto_feed":
            activity.navigateToPage(HomeTab.FEED, forceSwitch, params);
            return;
         // The target id comes from user_id, or from userId when user_id is absent; if both are
         // missing, the case ends without navigating.
         case "goto-user":
         case "goto_user": {
            String userId = (String)params.get("user_id");
            if (userId == null) {
               userId = (String)params.get("userId");
            }

            if (userId != null) {
               long targetUserId = Long.parseLong(userId);
               // -1 marks that no signed-in user id is stored, and in that case even the tab
               // switch is skipped.
               long myUserId = PreferenceStore.INSTANCE.getLong(MiinContextProvider.appContext, "user_id", -1L);
               if (myUserId == -1L) {
                  return;
               }

               // For example, a target of 7 with a stored id of 7 selects PROFILE and stops after
               // switching tabs, while a target of 8 selects FEED, logs open_userpage and opens
               // user 8's page.
               boolean isSelf = targetUserId == myUserId;
               HomeTab tab;
               if (isSelf) {
                  tab = HomeTab.PROFILE;
               } else {
                  tab = HomeTab.FEED;
               }

               activity.navigateToPage(tab, forceSwitch, (Map)null);
               // The fragment is looked up only after navigateToPage, so that the tab's fragment
               // can exist; the lookup yields null if nothing carries that tag or if the fragment
               // is another type.
               Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
               MainHomeFragment homeFragment;
               if (fragment instanceof MainHomeFragment) {
                  homeFragment = (MainHomeFragment)fragment;
               } else {
                  homeFragment = null;
               }

               // In this branch the self case ends after the tab switch, without an event or
               // profile call, unlike the notification branch, which calls showProfile.
               if (homeFragment == null || isSelf) {
                  return;
               }

               Amplitude client = AnalyticsTracker.getClient();
               Pair[] properties = new Pair[2];
               properties[0] = new Pair<>("from", "sharelink");
               Long boxedUserId = targetUserId;
               properties[1] = new Pair<>("user_id", boxedUserId);
               AnalyticsTracker.trackEvent(client, "open_userpage", MapsKt.mapOf(properties));
               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               // CollectionsKt.last throws NoSuchElementException when the child list is empty; it
               // is not caught here, so opening a page needs at least one child fragment.
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               homeCompanion.showUserPage(manager, CollectionsKt.last(fragments), targetUserId);
            }

            return;
         }
         case "goto-comment":
         // Both a story id and a comment id are needed, and if either is missing nothing happens.
         // The user id is optional and only changes the analytics properties.
         case "goto_comment": {
            String storyId = (String)params.get("story_id");
            if (storyId == null) {
               storyId = (String)params.get("storyId");
            }

            if (storyId != null) {
               long storyIdValue = Long.parseLong(storyId);
               String commentId = (String)params.get("comment_id");
               if (commentId == null) {
                  commentId = (String)params.get("commentId");
               }

               if (commentId != null) {
                  // As in every case, parsing happens here before navigation, so a non-numeric
                  // comment id leaves the current tab unchanged.
                  long commentIdValue = Long.parseLong(commentId);
                  String userId = (String)params.get("user_id");
                  if (userId == null) {
                     userId = (String)params.get("userId");
                  }

                  Long userIdValue;
                  if (userId != null) {
                     userIdValue = Long.parseLong(userId);
                  } else {
                     userIdValue = null;
                  }

                  HomeTab tab = HomeTab.FEED;
                  activity.navigateToPage(tab, forceSwitch, (Map)null);
                  Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
                  MainHomeFragment homeFragment;
                  if (fragment instanceof MainHomeFragment) {
                     homeFragment = (MainHomeFragment)fragment;
                  } else {
                     homeFragment = null;
                  }

                  if (homeFragment == null) {
                     return;
                  }

                  // Without a user id the event carries two properties (story_id, from); with one
                  // it carries three. For example, story 5 by user 9 logs story_id=5, user_id=9,
                  // from=sharelink.
                  if (userIdValue == null) {
                     Amplitude client = AnalyticsTracker.getClient();
                     Pair[] properties = new Pair[2];
                     Long boxedStoryId = storyIdValue;
                     properties[0] = new Pair<>("story_id", boxedStoryId);
                     properties[1] = new Pair<>("from", "sharelink");
                     AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
                  } else {
                     Amplitude client = AnalyticsTracker.getClient();
                     Pair[] properties = new Pair[3];
                     Long boxedStoryId = storyIdValue;
                     properties[0] = new Pair<>("story_id", boxedStoryId);
                     properties[1] = new Pair<>("user_id", userIdValue);
                     properties[2] = new Pair<>("from", "sharelink");
                     AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
                  }

                  MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
                  FragmentManager manager = homeFragment.getChildFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                  List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
                  Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                  // This four-argument showStory also receives the comment id, unlike the
                  // goto_story case, which passes only the story.
                  MainHomeFragment.Companion.showStory(manager, CollectionsKt.last(fragments), storyIdValue, commentIdValue);
                  return;
               }
            }

            return;
         }
         // The hashtag is passed on unparsed, so this case cannot reach the NumberFormatException
         // handler.
         case "goto-hashtag":
         case "goto_hashtag": {
            String hashtag = (String)params.get("hashtag");
            if (hashtag == null) {
               return;
            }

            HomeTab tab = HomeTab.FEED;
            activity.navigateToPage(tab, forceSwitch, (Map)null);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
            MainHomeFragment homeFragment;
            if (fragment instanceof MainHomeFragment) {
               homeFragment = (MainHomeFragment)fragment;
            } else {
               homeFragment = null;
            }

            if (homeFragment == null) {
               return;
            }

            MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
            FragmentManager manager = homeFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            // Unlike the user and story cases, the last child fragment is null-checked and cast
            // before use.
            Object last = CollectionsKt.last(fragments);
            Intrinsics.checkNotNullExpressionValue(last, "last(...)");
            homeCompanion.showHashtagSearch(manager, (Fragment)last, hashtag);
            return;
         }
         // Follows the same steps as goto_comment without a comment id, so only a story id is
         // needed before the FEED tab opens.
         case "goto-story":
         case "goto_story": {
            String storyId = (String)params.get("story_id");
            if (storyId == null) {
               storyId = (String)params.get("storyId");
            }

            if (storyId != null) {
               long storyIdValue = Long.parseLong(storyId);
               String userId = (String)params.get("user_id");
               if (userId == null) {
                  userId = (String)params.get("userId");
               }

               Long userIdValue;
               if (userId != null) {
                  userIdValue = Long.parseLong(userId);
               } else {
                  userIdValue = null;
               }

               // Story links from a share always open on FEED, while the notification branch opens
               // them on NOTIFICATION.
               HomeTab tab = HomeTab.FEED;
               activity.navigateToPage(tab, forceSwitch, (Map)null);
               Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
               MainHomeFragment homeFragment;
               if (fragment instanceof MainHomeFragment) {
                  homeFragment = (MainHomeFragment)fragment;
               } else {
                  homeFragment = null;
               }

               if (homeFragment == null) {
                  return;
               }

               if (userIdValue == null) {
                  Amplitude client = AnalyticsTracker.getClient();
                  Pair[] properties = new Pair[2];
                  Long boxedStoryId = storyIdValue;
                  properties[0] = new Pair<>("story_id", boxedStoryId);
                  properties[1] = new Pair<>("from", "sharelink");
                  AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
               } else {
                  Amplitude client = AnalyticsTracker.getClient();
                  Pair[] properties = new Pair[3];
                  Long boxedStoryId = storyIdValue;
                  properties[0] = new Pair<>("story_id", boxedStoryId);
                  properties[1] = new Pair<>("user_id", userIdValue);
                  properties[2] = new Pair<>("from", "sharelink");
                  AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
               }

               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               MainHomeFragment.Companion.showStory(manager, CollectionsKt.last(fragments), storyIdValue);
            }

            return;
         }
         // Needs no parameters; the follower list opens with FollowType.Reviewing on top of the
         // FEED tab, whereas the notification branch uses PROFILE.
         case "goto-follow-request":
         case "goto_follow_request": {
            HomeTab tab = HomeTab.FEED;
            activity.navigateToPage(tab, forceSwitch, (Map)null);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
            MainHomeFragment homeFragment;
            if (fragment instanceof MainHomeFragment) {
               homeFragment = (MainHomeFragment)fragment;
            } else {
               homeFragment = null;
            }

            if (homeFragment == null) {
               return;
            }

            MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
            FragmentManager manager = homeFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            Object last = CollectionsKt.last(fragments);
            Intrinsics.checkNotNullExpressionValue(last, "last(...)");
            homeCompanion.showFollowerList(manager, (Fragment)last, FollowListNavigator.FollowType.Reviewing);
            return;
         }
         // Needs no parameters; a missing FEED fragment just skips showFeedback.
         case "goto-feedback":
         case "goto_feedback": {
            HomeTab tab = HomeTab.FEED;
            activity.navigateToPage(tab, forceSwitch, (Map)null);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
            MainHomeFragment homeFragment;
            if (fragment instanceof MainHomeFragment) {
               homeFragment = (MainHomeFragment)fragment;
            } else {
               homeFragment = null;
            }

            if (homeFragment != null) {
               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               Object last = CollectionsKt.last(fragments);
               Intrinsics.checkNotNullExpressionValue(last, "last(...)");
               homeCompanion.showFeedback(manager, (Fragment)last);
            }

            return;
         }
         // Unrecognised actions do nothing; the notification read has already been launched.
         default:
            return;
         }
      } else {
         // Opened from a notification
         switch (action) {
         case "goto_chat_room": {
            String roomId = (String)params.get("room_id");
            if (roomId == null) {
               return;
            }

            activity.showMessage(roomId);
            return;
         }
         case "goto-feed":
         case "goto_feed":
            // Forwards params as the share-link feed case does, but always forces the switch.
            activity.navigateToPage(HomeTab.FEED, true, params);
            return;
         case "goto-user":
         case "goto_user": {
            String userId = (String)params.get("user_id");
            if (userId == null) {
               userId = (String)params.get("userId");
            }

            if (userId != null) {
               long targetUserId = Long.parseLong(userId);
               long myUserId = PreferenceStore.INSTANCE.getLong(MiinContextProvider.appContext, "user_id", -1L);
               // A missing stored user id stops the case before any navigation, as in the
               // share-link branch.
               if (myUserId == -1L) {
                  return;
               }

               boolean isSelf = targetUserId == myUserId;
               HomeTab tab;
               if (isSelf) {
                  tab = HomeTab.PROFILE;
               } else {
                  // A non-self user page opens from the NOTIFICATION tab here, where the
                  // share-link branch uses FEED.
                  tab = HomeTab.NOTIFICATION;
               }

               activity.navigateToPage(tab, true, (Map)null);
               Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
               MainHomeFragment homeFragment;
               if (fragment instanceof MainHomeFragment) {
                  homeFragment = (MainHomeFragment)fragment;
               } else {
                  homeFragment = null;
               }

               if (homeFragment == null) {
                  return;
               }

               // When the target is the signed-in user, showProfile opens on the PROFILE tab and
               // no open_userpage event is logged; only other users are tracked.
               if (isSelf) {
                  MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
                  FragmentManager manager = homeFragment.getChildFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                  List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
                  Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                  homeCompanion.showProfile(manager, CollectionsKt.last(fragments));
                  return;
               }

               Amplitude client = AnalyticsTracker.getClient();
               Pair[] properties = new Pair[2];
               properties[0] = new Pair<>("from", "notification");
               Long boxedUserId = targetUserId;
               properties[1] = new Pair<>("user_id", boxedUserId);
               AnalyticsTracker.trackEvent(client, "open_userpage", MapsKt.mapOf(properties));
               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               homeCompanion.showUserPage(manager, CollectionsKt.last(fragments), targetUserId);
            }

            return;
         }
         // Same id rules as the share-link goto_comment: a story id and a comment id are both
         // required, and the user id is optional.
         case "goto-comment":
         case "goto_comment": {
            String storyId = (String)params.get("story_id");
            if (storyId == null) {
               storyId = (String)params.get("storyId");
            }

            if (storyId != null) {
               long storyIdValue = Long.parseLong(storyId);
               String commentId = (String)params.get("comment_id");
               if (commentId == null) {
                  commentId = (String)params.get("commentId");
               }

               if (commentId != null) {
                  long commentIdValue = Long.parseLong(commentId);
                  String userId = (String)params.get("user_id");
                  if (userId == null) {
                     userId = (String)params.get("userId");
                  }

                  Long userIdValue;
                  if (userId != null) {
                     userIdValue = Long.parseLong(userId);
                  } else {
                     userIdValue = null;
                  }

                  // Notification-opened stories and comments are shown from the NOTIFICATION tab.
                  HomeTab tab = HomeTab.NOTIFICATION;
                  activity.navigateToPage(tab, true, (Map)null);
                  Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
                  MainHomeFragment homeFragment;
                  if (fragment instanceof MainHomeFragment) {
                     homeFragment = (MainHomeFragment)fragment;
                  } else {
                     homeFragment = null;
                  }

                  if (homeFragment == null) {
                     return;
                  }

                  // The event has two or three properties depending on whether a user id was
                  // given, with "from" set to notification.
                  if (userIdValue == null) {
                     Amplitude client = AnalyticsTracker.getClient();
                     Pair[] properties = new Pair[2];
                     Long boxedStoryId = storyIdValue;
                     properties[0] = new Pair<>("story_id", boxedStoryId);
                     properties[1] = new Pair<>("from", "notification");
                     AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
                  } else {
                     Amplitude client = AnalyticsTracker.getClient();
                     Pair[] properties = new Pair[3];
                     Long boxedStoryId = storyIdValue;
                     properties[0] = new Pair<>("story_id", boxedStoryId);
                     properties[1] = new Pair<>("user_id", userIdValue);
                     properties[2] = new Pair<>("from", "notification");
                     AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
                  }

                  MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
                  FragmentManager manager = homeFragment.getChildFragmentManager();
                  Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
                  List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
                  Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
                  MainHomeFragment.Companion.showStory(manager, CollectionsKt.last(fragments), storyIdValue, commentIdValue);
                  return;
               }
            }

            return;
         }
         // Same flow as goto_comment without a comment id, ending in the three-argument showStory.
         case "goto-story":
         case "goto_story": {
            String storyId = (String)params.get("story_id");
            if (storyId == null) {
               storyId = (String)params.get("storyId");
            }

            if (storyId != null) {
               long storyIdValue = Long.parseLong(storyId);
               String userId = (String)params.get("user_id");
               if (userId == null) {
                  userId = (String)params.get("userId");
               }

               Long userIdValue;
               if (userId != null) {
                  userIdValue = Long.parseLong(userId);
               } else {
                  userIdValue = null;
               }

               HomeTab tab = HomeTab.NOTIFICATION;
               activity.navigateToPage(tab, true, (Map)null);
               Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
               MainHomeFragment homeFragment;
               if (fragment instanceof MainHomeFragment) {
                  homeFragment = (MainHomeFragment)fragment;
               } else {
                  homeFragment = null;
               }

               if (homeFragment == null) {
                  return;
               }

               // The analytics properties differ from the share-link case only in the value of
               // "from".
               if (userIdValue == null) {
                  Amplitude client = AnalyticsTracker.getClient();
                  Pair[] properties = new Pair[2];
                  Long boxedStoryId = storyIdValue;
                  properties[0] = new Pair<>("story_id", boxedStoryId);
                  properties[1] = new Pair<>("from", "notification");
                  AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
               } else {
                  Amplitude client = AnalyticsTracker.getClient();
                  Pair[] properties = new Pair[3];
                  Long boxedStoryId = storyIdValue;
                  properties[0] = new Pair<>("story_id", boxedStoryId);
                  properties[1] = new Pair<>("user_id", userIdValue);
                  properties[2] = new Pair<>("from", "notification");
                  AnalyticsTracker.trackEvent(client, "open_story", MapsKt.mapOf(properties));
               }

               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               MainHomeFragment.Companion.showStory(manager, CollectionsKt.last(fragments), storyIdValue);
            }

            return;
         }
         case "goto-follow-request":
         case "goto_follow_request": {
            // Follow requests from a notification open on the PROFILE tab instead of FEED.
            HomeTab tab = HomeTab.PROFILE;
            activity.navigateToPage(tab, true, (Map)null);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
            MainHomeFragment homeFragment;
            if (fragment instanceof MainHomeFragment) {
               homeFragment = (MainHomeFragment)fragment;
            } else {
               homeFragment = null;
            }

            if (homeFragment == null) {
               return;
            }

            MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
            FragmentManager manager = homeFragment.getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
            List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
            Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
            Object last = CollectionsKt.last(fragments);
            Intrinsics.checkNotNullExpressionValue(last, "last(...)");
            homeCompanion.showFollowerList(manager, (Fragment)last, FollowListNavigator.FollowType.Reviewing);
            return;
         }
         case "goto-feedback":
         case "goto_feedback": {
            // Feedback from a notification opens on NOTIFICATION; a missing fragment skips it
            // silently.
            HomeTab tab = HomeTab.NOTIFICATION;
            activity.navigateToPage(tab, true, (Map)null);
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(activity.fragmentTag(tab));
            MainHomeFragment homeFragment;
            if (fragment instanceof MainHomeFragment) {
               homeFragment = (MainHomeFragment)fragment;
            } else {
               homeFragment = null;
            }

            if (homeFragment != null) {
               MainHomeFragment.Companion homeCompanion = MainHomeFragment.Companion;
               FragmentManager manager = homeFragment.getChildFragmentManager();
               Intrinsics.checkNotNullExpressionValue(manager, "getChildFragmentManager(...)");
               List<Fragment> fragments = homeFragment.getChildFragmentManager().getFragments();
               Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
               Object last = CollectionsKt.last(fragments);
               Intrinsics.checkNotNullExpressionValue(last, "last(...)");
               homeCompanion.showFeedback(manager, (Fragment)last);
            }

            return;
         }
         // Unknown notification actions do nothing beyond the read launched earlier.
         default:
            return;
         }
      }
      } catch (NumberFormatException e) {
         // A non-numeric id in the link or notification is ignored.
      }
   }
}
