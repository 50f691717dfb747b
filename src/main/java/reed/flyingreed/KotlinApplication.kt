/*
 * Publishes the running Application as instance, readable from anywhere once onCreate has run.
 */
package reed.flyingreed

import android.app.Application

class KotlinApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        lateinit var instance: KotlinApplication
            private set
    }
}
