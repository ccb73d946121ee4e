package com.galvato.plus.ui.activities.register

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.galvato.plus.R

class OperatorsDeepLink : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_operators_deep_link)

        // Only http and https links are parsed; when there is no data, the scheme is null and
        // nothing is read.
        if (intent.getData()?.scheme == "https" || intent.getData()?.scheme == "http") {
            Log.e("DeepLink data :", intent.getData().toString())
            val data = intent?.data
            // path segments of the link
            val path = data?.pathSegments
            if (path != null && path.size > 1) {
                val firstParam: String = path[0]
                val secondParam: String = path[1]
                Log.e("DeepLink https :", "$firstParam / $secondParam")
                // The second segment is read as "key=value", e.g. "id=42" gives keyId "id" and id
                // "42"; with no "=" the id is empty.
                val values = secondParam.split("=")
                val keyId: String = values[0]
                val id: String = values.getOrElse(1) { "" }
                Log.e("DeepLink split ID :", "$keyId / $id")
            }

        }
    }
}
