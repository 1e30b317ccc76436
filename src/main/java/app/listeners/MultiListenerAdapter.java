package app.listeners;

import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.adobe.marketing.mobile.Event;
import com.adobe.marketing.mobile.ExtensionEventListener;
import com.adobe.marketing.mobile.analytics.internal.AnalyticsExtension;
import com.adobe.marketing.mobile.launch.rulesengine.json.HistoricalCondition;
import com.adobe.marketing.mobile.rulesengine.FunctionBlock;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.calnenor.app.ui.feed.FeedFragment;
import com.calnenor.app.ui.front.WebFrontFragment;
import com.calnenor.app.ui.web.GlobalWebViewFragment;
import com.urbanairship.job.AirshipWorker;
import com.urbanairship.json.JsonList;
import com.urbanairship.permission.PermissionsActivity;
import com.urbanairship.reactive.Function;
import com.urbanairship.remotedata.RemoteData;
import com.urbanairship.remotedata.RemoteDataApiClient;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.tasks.TasksKt;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/** Implements many single-method listener types; {@link #type} selects the call where one type has several. */
public final class MultiListenerAdapter implements Function, EventListener.Factory, CallbackToFutureAdapter.Resolver, RemoteDataApiClient.PayloadParser, ActivityResultCallback, OnCompleteListener, InputConnectionCompat.OnCommitContentListener, ReadOnlyProperty, FunctionBlock, ExtensionEventListener, SwipeRefreshLayout.OnRefreshListener, NavigationBarView.OnItemSelectedListener, AccessibilityViewCommand, CanvasCompat.CanvasOperation, SynchronizationGuard.CriticalSection {
  /**
   * Only execute(), onRefresh and run(Canvas) read type. All other methods ignore it and cast
   * target to one fixed class. An instance is therefore only usable through the interface whose
   * method matches its target's class.
   */
  public final int type;

  public final Object target;

  public MultiListenerAdapter(Object object, int type) {
    this.type = type;
    this.target = object;
  }

  @Override
  public final Object apply(Object input) {
    // Target must be a Collection and input a Map, or the casts throw ClassCastException.
    return RemoteData.h((Collection) target, (Map) input);
  }

  @Override
  public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
    return AirshipWorker.a((AirshipWorker) target, completer);
  }

  @Override
  public final EventListener create(Call call) {
    return Util.b((EventListener) target, call);
  }

  /**
   * This no-argument execute serves SynchronizationGuard.CriticalSection. The one-argument
   * overload below serves FunctionBlock.
   */
  @Override
  public final Object execute() {
    // Types 5, 6 and 7 are listed. Any other type falls to WorkInitializer, so target must then be
    // one.
    switch (type) {
      case 5:
        return ((EventStore) target).cleanUp();
      case 6:
        return ((ClientHealthMetricsStore) target).loadClientMetrics();
      case 7:
        return Uploader.c((Uploader) target);
      default:
        return WorkInitializer.a((WorkInitializer) target);
    }
  }

  @Override
  public final Object getValue(Object thisRef, KProperty property) {
    return SavedStateHandleSaverKt.d(target, thisRef, property);
  }

  @Override
  public final void hear(Event event) {
    AnalyticsExtension.f((AnalyticsExtension) target, event);
  }

  @Override
  public final void onActivityResult(Object result) {
    // The result is cast to Boolean, so the launcher behind this callback must deliver a Boolean
    // result.
    PermissionsActivity.k((PermissionsActivity) target, (Boolean) result);
  }

  @Override
  public final boolean onCommitContent(InputContentInfoCompat contentInfo, int flags, Bundle options) {
    // Target must be the View the input connection belongs to.
    return InputConnectionCompat.a((View) target, contentInfo, flags, options);
  }

  @Override
  public final void onComplete(Task task) {
    // Target must be a CompletableDeferred; any other class throws ClassCastException when the
    // task completes.
    TasksKt.a((CompletableDeferred) target, task);
  }

  @Override
  public final boolean onNavigationItemSelected(MenuItem item) {
    return NavigationUI.a((NavController) target, item);
  }

  @Override
  public final void onRefresh() {
    // Type 12 means feed, 13 web front. Every other value is treated as a GlobalWebViewFragment.
    switch (type) {
      case 12:
        FeedFragment.refreshFeedFromSwipe((FeedFragment) target);
        break;
      case 13:
        WebFrontFragment.refreshFromSwipe((WebFrontFragment) target);
        break;
      default:
        GlobalWebViewFragment.refreshIfInitialized((GlobalWebViewFragment) target);
    }
  }

  @Override
  public final Set parse(Map headers, Uri url, JsonList payloads) {
    return RemoteData.i((RemoteData) target, headers, url, payloads);
  }

  @Override
  public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
    return BottomSheetDragHandleView.a((BottomSheetDragHandleView) target, view, arguments);
  }

  @Override
  public final void run(Canvas canvas) {
    // Only type 10 is listed; every other type casts target to NavigationView.
    switch (type) {
      case 10:
        MaskableFrameLayout.b((MaskableFrameLayout) target, canvas);
        break;
      default:
        NavigationView.b((NavigationView) target, canvas);
    }
  }

  /**
   * Overload for FunctionBlock. The target must be the HistoricalCondition that owns the
   * arguments.
   */
  @Override
  public final Object execute(Object[] args) {
    return HistoricalCondition.a((HistoricalCondition) target, args);
  }
}
