CREATE DATABASE IF NOT EXISTS freecash;
CREATE TABLE IF NOT EXISTS freecash.jamparkingtrafficcargames (userData TEXT NOT NULL, deviceSerials VARCHAR(255) NOT NULL);
