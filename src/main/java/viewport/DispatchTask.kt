/*
 * Packs unrelated deferred actions into one callable: kind selects a branch, and that branch casts
 * target and owner to the types it needs, so a mismatched pair fails with ClassCastException only
 * when invoked. Branches start animations, open preference storage, detach listeners, observers
 * and sensors, register camera animators, delete work, run a configuration block and forward
 * animator updates. Every branch returns Unit except kinds 1 and 2, which return the
 * SharedPreferences and the data store File.
 */
package viewport

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import animated.AnimatedValueHolder
import animation.CameraManager
import animation.CameraTask
import com.mapbox.common.location.DeviceLocationProvider
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.plugin.animation.animator.CameraAnimator
import com.mapbox.maps.threading.AnimationThreadController
import configbuilder.ConfigBuilder
import configsource.ConfigSource
import eventbus.EventBus
import eventhost.EventBusHolder
import holder.SensorHolder
import listeners.EventListener2
import app.location.ChannelSink
import app.location.LocationUpdateObserver
import app.location.SensorHub
import observing.Observer
import observing.ObserverHolder
import prefs.NameHolder
import androidx.datastore.dataStoreFile
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.Schedulers
import workops.WorkDeleter
import java.util.UUID

/**
 * Runs one of several deferred actions, selected by [kind], on [target] with [owner].
 */
class DispatchTask(val kind: Int, val target: Any?, val owner: Any?) : () -> Any {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val animatorSet = target as AnimatorSet
                animatorSet.start()
                (owner as CameraController).runningAnimation = animatorSet
                Unit
            }
            1 -> {
                // The preferences file is private to the app.
                val sharedPrefs = (target as Context).getSharedPreferences(owner as String, Context.MODE_PRIVATE)
                sharedPrefs
            }
            2 -> {
                // The file name is the holder's name plus ".preferences_pb", so a name of
                // "settings" gives settings.preferences_pb in the app's data store directory.
                val context = target as Context
                val scope = owner as NameHolder
                context.dataStoreFile(scope.name + ".preferences_pb")
            }
            3 -> {
                ((target as EventBusHolder).eventBus as EventBus).removeListener(owner as EventListener2)
                Unit
            }
            4 -> {
                val registry = (target as ObserverHolder).registry
                val observer = owner as Observer
                // Removal and the emptiness check run under the registry lock, so
                // onAllObserversRemoved fires only when this call removed the last remaining
                // observer; removing an absent observer does nothing.
                synchronized(registry.lock) {
                    if (registry.observers.remove(observer) && registry.observers.isEmpty()) {
                        registry.onAllObserversRemoved()
                    }
                }
                Unit
            }
            5 -> {
                val animators = target as Array<ValueAnimator>
                val cameraManager = owner as CameraManager
                for (animator in animators) {
                    // The first non-CameraAnimator logs an error and returns; animators before it
                    // were already posted to the animator thread, yet none are added to the
                    // manager's list.
                    if (animator !is CameraAnimator<*>) {
                        MapboxLogger.logE("Mbgl-CameraManager", "All animators must be CameraAnimator's to be registered!")
                        return Unit
                    }
                    AnimationThreadController.postOnAnimatorThread(CameraTask(animator, cameraManager))
                }
                // This pass runs only after every element passed the check, so these casts cannot
                // fail; the list is presized to the array length.
                val arrayList = ArrayList<CameraAnimator<*>>(animators.size)
                for (animator in animators) {
                    arrayList.add(animator as CameraAnimator<*>)
                }
                cameraManager.animators.addAll(arrayList)
                Unit
            }
            6 -> {
                val workManagerImpl = target as WorkManagerImpl
                val workDatabase = workManagerImpl.workDatabase
                val uuid = owner as UUID
                // If deleteWork throws, setTransactionSuccessful is skipped and endTransaction in
                // finally rolls the deletion back.
                workDatabase.beginTransaction()
                try {
                    val id = uuid.toString()
                    WorkDeleter.deleteWork(workManagerImpl, id)
                    workDatabase.setTransactionSuccessful()
                } finally {
                    workDatabase.endTransaction()
                }
                // Scheduling is reached only after the transaction has ended without an exception,
                // so schedulers read the committed database.
                Schedulers.schedule(workManagerImpl.configuration, workManagerImpl.workDatabase, workManagerImpl.schedulers)
                Unit
            }
            7 -> {
                val configBlock = target as (ConfigBuilder) -> Unit
                // The builder wraps the given source and is passed to the caller's block; it is
                // not returned.
                val configBuilder = ConfigBuilder(owner as ConfigSource)
                configBlock.invoke(configBuilder)
                Unit
            }
            8 -> {
                (target as DeviceLocationProvider).removeLocationObserver(owner as LocationUpdateObserver)
                Unit
            }
            9 -> {
                val sensorHub = (target as SensorHolder).value as SensorHub
                val channelSink = owner as ChannelSink
                val sinks = sensorHub.sinks
                // Unregistration happens only when this sink was present and was the last one;
                // with no primary sensor, the listener is removed from both fallback sensors
                // instead.
                if (sinks.remove(channelSink) && sinks.isEmpty()) {
                    val sensor = sensorHub.sensor
                    val sensorManager = sensorHub.sensorManager
                    if (sensor != null) {
                        sensorManager.unregisterListener(sensorHub, sensor)
                    } else {
                        sensorManager.unregisterListener(sensorHub, sensorHub.firstFallbackSensor)
                        sensorManager.unregisterListener(sensorHub, sensorHub.secondFallbackSensor)
                    }
                }
                Unit
            }
            else -> {
                val animator = target as ValueAnimator
                // Value and fraction are read once, so the holder and the optional updateListener
                // receive the same value; a null listener is skipped.
                val animatedValue = animator.animatedValue
                val animatedFraction = animator.animatedFraction
                val animatedValueHolder = owner as AnimatedValueHolder<Any?>
                animatedValueHolder.onAnimationUpdate(animatedFraction, animatedValue)
                animatedValueHolder.updateListener?.invoke(animatedValue)
                Unit
            }
        }
    }
}
