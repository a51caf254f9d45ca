-- The config center's shipped database (assets/configcenter.db): the tables that
-- ConfigCenterDbUtil reads before the first fetch, in its schema.
create table "data_meta"(id integer primary key not null unique, key String not null unique, value String);
create table "data_individual"(id integer primary key not null unique, key String not null unique, value String);
