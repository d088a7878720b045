package com.huawei.hms.network.core.api;

/**
 * R File
 *
 */
public final class R {
    private R() {
    }
    /**
     * array
     *
     */
    public static final class array {
        /**
         * kit service list
         */
        public static int huawei_module_network_services = 2130903052;

        private array() {
        }
    }
}
