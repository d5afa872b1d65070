/*
 * Describes supported hosts and paths as nullable sets, with a staged builder that takes hosts
 * before paths. Builder.host starts a HostSetterImpl, and its path call moves on to a
 * PathSetterImpl, whose build wraps the collected sets.
 */
package com.dranotix.mobile.discovery_iccp.data

import com.google.gson.annotations.SerializedName

data class ICCPSupportedUrl(@SerializedName("hosts") val hosts: Set<String>?, @SerializedName("paths") val paths: Set<String>?) {


    class Builder {
        fun host(host: String?) : HostSetter = HostSetterImpl(host)
    }

    private class HostSetterImpl(host: String?) : HostSetter {
        private val hosts : MutableSet<String> = mutableSetOf()
        /**
         * Null or blank hosts are dropped, so hosts may end up empty but never null when built.
         */
        init { if(!host.isNullOrBlank()) hosts.add(host!!) }

        override fun host(host: String?): HostSetter {
            if(!host.isNullOrBlank()) hosts.add(host!!)
            return this
        }

        /**
         * Hands over this same mutable set, not a copy, so later host calls on this setter still
         * change built results.
         */
        override fun path(path: String?): PathSetter = PathSetterImpl(hosts, path)
    }

    private class PathSetterImpl(private val hosts: Set<String>, path: String?) : PathSetter {
        private val paths : MutableSet<String> = mutableSetOf()
        init { if(!path.isNullOrBlank()) paths.add(path!!) }

        override fun path(path: String?): PathSetter {
            if(!path.isNullOrBlank()) paths.add(path!!)
            return this
        }

        override fun build(): ICCPSupportedUrl  = ICCPSupportedUrl(hosts, paths)
    }

    interface HostSetter {
        fun host(host: String?): HostSetter
        fun path(path: String?): PathSetter
    }

    interface PathSetter {
        fun path(path: String?): PathSetter
        fun build(): ICCPSupportedUrl
    }
}
