package com.huawei.hms.networkkit.embedded;

/**
 * R File
 */
public final class R {
    private R() {
    }

    /**
     * array
     */
    public static final class array {
        /**
         * kit service list
         */
        public static int huawei_module_network_services = 2130903052;

        private array() {
        }
    }

    public static final class string {
        /**
         * httpDnsDomain
         */
        public static int networkkit_httpdns_domain = 2131952237;

        /**
         * spec_ip_0
         */
        public static int spec_ip_0 = 2131952278;

        /**
         * spec_ip_1
         */
        public static int spec_ip_1 = 2131952279;

        /**
         * spec_ip_2
         */
        public static int spec_ip_2 = 2131952280;

        private string() {
        }
    }
}
