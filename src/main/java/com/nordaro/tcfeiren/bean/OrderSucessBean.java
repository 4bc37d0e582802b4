/*
 * Groups the rider's details with a nested Task that holds the order itself. It has getters only,
 * so nothing in this code changes an instance once it is filled.
 */
package com.nordaro.tcfeiren.bean;

/**
 * The rider who took an order (name, avatar, rider number, mobile) with the order itself.
 */
public class OrderSucessBean {
    private String ridername;
    private String headerImg;
    private String number;
    private String mobile;
    /**
     * The accepted order; coordinates and money are kept as strings, exactly as they arrive.
     */
    private Task task;

    public String getRidername() {
        return ridername;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public String getNumber() {
        return number;
    }

    public String getMobile() {
        return mobile;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public String toString() {
        // Leaves out headerImg and mobile, and prints the task through Task.toString.
        return "OrderSucessBean{" +
                "ridername='" + ridername + '\'' +
                ", number='" + number + '\'' +
                ", task=" + task +
                '}';
    }

    /**
     * An order as the customer sees it. Coordinates, prices and km are strings; time is "立即前往"
     * for an order to be done at once.
     */
    public static class Task {
        private String taskNo;
        /**
         * An int here, while QishouAllTaskBean keeps its typeId as a string, so comparing the two
         * needs a conversion.
         */
        private int typeId;
        private String time;
        private String addtime;
        private String fromAddress;
        /**
         * Coordinates are decimal strings, so map or distance code has to parse them first.
         */
        private String fromLat;
        private String fromLng;
        private String toAddress;
        private String toAddressMobile;
        private String toLat;
        private String toLng;
        private String totalPrice;
        private String km;
        private String desc;

        public String getTaskNo() {
            return taskNo;
        }

        public int getTypeId() {
            return typeId;
        }

        public String getTime() {
            return time;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getFromAddress() {
            return fromAddress;
        }

        public String getFromLat() {
            return fromLat;
        }

        public String getFromLng() {
            return fromLng;
        }

        public String getToAddress() {
            return toAddress;
        }

        public String getToAddressMobile() {
            return toAddressMobile;
        }

        public String getToLat() {
            return toLat;
        }

        public String getToLng() {
            return toLng;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getKm() {
            return km;
        }

        public String getDesc() {
            return desc;
        }

        @Override
        public String toString() {
            // Prints only the number, type, time and price; the addresses, coordinates and
            // receiver mobile are left out.
            return "Task{" +
                    "taskNo='" + taskNo + '\'' +
                    ", typeId=" + typeId +
                    ", time='" + time + '\'' +
                    ", totalPrice='" + totalPrice + '\'' +
                    '}';
        }
    }
}
